package adapter;

import androidx.fragment.app.m_2;

public final class ClosePanelListener implements android.view.View.OnClickListener
{
    public final m_2 fragment;

    public ClosePanelListener( m_2 fragment )
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick( android.view.View view )
    {
        // Both flags are passed as false; what they control depends on m_2's a0.
        fragment.a0( false, false );
    }
}
