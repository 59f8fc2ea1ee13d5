/*
 * Click handler that opens a mail app with a prefilled error report. It reads the subject and body
 * from string resources, then adds the app name, a version label, the device manufacturer and
 * model, and the Android release. It sends all of this as a SENDTO intent. If no activity can
 * handle the intent, it shows a short toast instead.
 */
package adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.valmedor.madina_course_n3.R;

public final class EmailErrorReportListener implements android.view.View.OnClickListener
{
    public final LessonDescAdapter.ButtonViewHolder host;

    public EmailErrorReportListener( LessonDescAdapter.ButtonViewHolder host )
    {
        super();
        this.host = host;
    }

    @Override
    public final void onClick( android.view.View view )
    {
        // The context comes from the holder's item view, so the holder must already be bound to a
        // view.
        android.content.Context context = this.host.itemView.getContext();
        android.content.res.Resources r = context.getResources();
        // Subject and body are URI-encoded separately, so newlines and ampersands in the text
        // cannot break the mailto query.
        String emailData = new StringBuilder( "mailto:feedback@app.example?cc=&subject=" ).append( android.net.Uri.encode( r.getString( R.string.mail_body_error_subject ) ) + "&body=" + android.net.Uri.encode( r.getString( R.string.mail_body_error_body ) + "\n" + "App name: " + context.getResources().getString( R.string.app_name ) + "\n" + r.getString( R.string.mail_body_error_version_app ) + "1.1.0.n3" + "\n" + r.getString( R.string.mail_body_error_phone ) + Build.MANUFACTURER + Build.MODEL + "\n" + r.getString( R.string.mail_body_error_android ) + Build.VERSION.RELEASE + "\n" + "\n" + "\n" + r.getString( R.string.mail_body_error_your_desc ) + "\n" ) ).toString();
        android.content.Intent intent = new Intent( "android.intent.action.SENDTO" ); // Intent.ACTION_SENDTO
        intent.setData( Uri.parse( emailData ) );

        try
        {
            context.startActivity( intent );
        }
        catch( ActivityNotFoundException e )
        {
            e.printStackTrace();
            // A duration of 0 matches Toast.LENGTH_SHORT.
            android.widget.Toast.makeText( context, context.getResources().getString( R.string.mail_text_error ), 0 ).show();
        }
    }
}
