/*
 * Dismisses the dialog whose button was pressed; the reset confirmation uses it as its negative
 * button.
 */
package com.valmedor.madina_course_n3;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener{
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
