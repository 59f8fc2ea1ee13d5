// Stand-in for Play Core's review result receiver: completes the review flow's task when the dialog reports back.
package o4;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.tasks.TaskCompletionSource;

public final class d extends ResultReceiver {
    private final TaskCompletionSource source;

    public d(Handler handler, TaskCompletionSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.setResult(null);
    }
}
