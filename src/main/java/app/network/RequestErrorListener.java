package app.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed request; kind tells which request it was.
 */
public final class RequestErrorListener implements Response.ErrorListener {
    public final int kind;

    public RequestErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Only logs; the caller gets no other signal that the request failed.
        Log.e("RequestErrorListener", "Request " + kind + " failed: " + error);
    }
}
