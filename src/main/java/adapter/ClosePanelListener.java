/*
 * Click handler that dismisses the dialog fragment given at construction, letting any view close
 * that panel.
 */
package adapter;

import androidx.fragment.app.DialogFragment;

public final class ClosePanelListener implements android.view.View.OnClickListener
{
    public final DialogFragment fragment;

    public ClosePanelListener( DialogFragment fragment )
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick( android.view.View view )
    {
        // The fragment is assumed non-null, since it is called without a check.
        fragment.dismiss();
    }
}
