/*
 * Looks up the footer button in the activity's already inflated layout and records its current
 * text size as the default.
 */
package app.course2;

import android.app.Activity;
import android.widget.TextView;

import com.valmedor.madina_course_n3.R;

public final class FooterButtonState {
    public TextView rightButton;
    public float defaultTextSize;

    public FooterButtonState(Activity activity) {
        this.rightButton = activity.findViewById(R.id.footer_rigth_but);
        this.defaultTextSize = this.rightButton.getTextSize();
    }
}
