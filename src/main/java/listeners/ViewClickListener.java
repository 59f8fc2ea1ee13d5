package listeners;

import android.view.View;

import com.valmedor.madina_course_n3.DialogLessonActivity;

/**
 * Clicks on the lesson screen's built views, by kind: 0 a word of the assembled answer (undo),
 * 1 a letter key, 2 the space, delete or enter key, 3 the answer field with the app keyboard (the
 * caret follows the tap), 4 a key of the extra-forms row.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final DialogLessonActivity activity;
    public final int kind;

    public ViewClickListener(DialogLessonActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.clickButYourResult(v);
                break;
            case 1:
                activity.clickCustomKeyboard(v);
                break;
            case 2:
                activity.clickSpecButsKeyboard(v);
                break;
            case 3:
                // Only the field's selection is stored here; nothing is typed. A plain caret gives
                // equal start and end.
                activity.caretPosition = activity.editText.getSelectionStart();
                activity.selectionEnd = activity.editText.getSelectionEnd();
                break;
            // Kind 4 and any unlisted kind end here.
            default:
                activity.clickButAdd(v);
        }
    }
}
