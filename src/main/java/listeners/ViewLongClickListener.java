package listeners;

import android.view.View;
import android.widget.TextView;

import com.valmedor.madina_course_n3.DialogLessonActivity;
import com.valmedor.madina_course_n3.utils.ArabicKeyboard;

import java.util.ArrayList;

/**
 * Long press on the lesson screen. Kind 4 is a letter key of the app keyboard: alif, lam, waw and
 * ya open a row of their other forms above their key row, and the press returns false so that
 * the click that follows only moves the keyboard to mode 1. Every other kind reports a mistake in
 * the pressed text.
 */
public final class ViewLongClickListener implements View.OnLongClickListener {
    public final DialogLessonActivity activity;
    public final int kind;

    public ViewLongClickListener(DialogLessonActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Every kind but 4 reports and consumes the press.
        if (kind != 4) {
            activity.sendErrorReport(v);
            return true;
        }
        ArabicKeyboard keyboard = activity.customKeyboard;
        ArrayList<String> forms;
        String row;
        // Kind 4 must be attached only to TextViews, since the key's text picks the forms.
        switch (((TextView) v).getText().toString()) {
            case "\u0627":
                forms = keyboard.hamzaForms;
                row = "keyboard_cont_line_2";
                break;
            case "\u0644":
                forms = keyboard.lamAlifLigatures;
                row = "keyboard_cont_line_2";
                break;
            case "\u064a":
                forms = keyboard.yaHamzaForms;
                row = "keyboard_cont_line_2";
                break;
            case "\u0648":
                forms = keyboard.vavHamzaForms;
                row = "keyboard_cont_line_3";
                break;
            default:
                // Other letters don't consume the press, so their normal click follows.
                return false;
        }
        // The new form buttons get kind 4, so a tap on one goes to clickButAdd.
        for (int id : keyboard.showAddButtons(row, forms)) {
            activity.findViewById(id).setOnClickListener(new ViewClickListener(activity, 4));
        }
        activity.keyboardMode = 2;
        // False even after opening the row, so the release click still reaches the key.
        return false;
    }
}
