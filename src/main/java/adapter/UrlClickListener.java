/*
 * Opens a fixed URL with an ACTION_VIEW intent when the view it is attached to is clicked.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class UrlClickListener implements View.OnClickListener
{
    public final String url;
    public final Context context;

    public UrlClickListener(Context context, String url){
        this.url = url;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {

        String url = this.url;
        Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
        // The stored context starts the activity, not the clicked view's context.
        this.context.startActivity( intent );
    }
}
