/*
 * Static helpers for login input checks, TextView styling, toasts and cleaning Arabic text.
 * normalize rewrites composed and ligature forms before punctuation and marks are stripped, so the
 * lookups in normalizeAlef still see their marks. The final trim then drops edge spaces left by
 * punctuation that clearSymbols turned into spaces.
 */
package com.valmedor.madina_course_n3.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.valmedor.madina_course_n3.R;

public final class TextHelper {
    /**
     * The email is checked first, so only one message is ever shown. The email fails when empty or
     * not matched by Android's EMAIL_ADDRESS pattern; otherwise the password needs at least 6
     * chars. On failure a short toast shows the message and false is returned.
     */
    public static boolean validateCredentials(Context context, String email, String password) {
        String error = null;
        boolean isEmailValid = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
            ? true
            : false;

        if (!isEmailValid) {
            error = "Email введен не правильно";
        } else if (password.isEmpty() || password.length() < 6) {
            error = "Длина пароля должна быть не меньше 6 символов";
        }

        if (error == null) {
            return true;
        }

        showToast(context, error, false);
        return false;
    }

    /**
     * view serves only to resolve colors from its context. A null typeface or a textSize of 0
     * keeps the TextView's current value, and textSize is in pixels because unit 0 is
     * COMPLEX_UNIT_PX. Sound buttons get the active color and right-to-left direction; others get
     * white and left-to-right.
     */
    public static void styleTextView(View view, TextView textView, int width, int height, Typeface typeface, float textSize, boolean isSoundButton) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);

        final int WHITE_COLOR = ContextCompat.getColor(view.getContext(), R.color.white);
        final int ACTIVE_COLOR = ContextCompat.getColor(view.getContext(), R.color.desc_active_block);

        int defaultColor = WHITE_COLOR;
        if (isSoundButton) {
            defaultColor = ACTIVE_COLOR;
            textView.setTextDirection(TextView.TEXT_DIRECTION_RTL);
        } else {
            textView.setTextDirection(TextView.TEXT_DIRECTION_LTR);
        }

        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        if (textSize != 0) {
            textView.setTextSize(0, textSize);
        }
        textView.setBackgroundColor(defaultColor);
    }

    /**
     * Strips nine diacritic code points; removeVowels strips seven of them and keeps U+0651 and
     * U+0653.
     */
    public static String removeMarks(String str) {
        return str.replace("\u064d", "")
                .replace("\u0652", "")
                .replace("\u0653", "")
                .replace("\u064e", "")
                .replace("\u0650", "")
                .replace("\u064f", "")
                .replace("\u064b", "")
                .replace("\u064c", "")
                .replace("\u0651", "");
    }

    public static String normalize(String str) {
        // Шаг 1. Приводим лигатуры и составные формы алифа к обычным буквам
        String normalizedAlef = normalizeAlef(str);

        // Шаг 2. Очищаем знаки пунктуации и специальных символов
        String text = clearSymbols(normalizedAlef, true);

        // Шаг 3. Удаляем диакритические знаки (огласовки, отметки)
        text = removeMarks(text);

        // Шаг 4. Убираем пробелы по краям
        return text.trim();
    }

    /**
     * With keepSpace each listed char becomes a space, and runs of two or more spaces then shrink
     * to one, so "a.b" gives "a b" and "a, b" gives "a b". Without keepSpace the chars are simply
     * deleted, so "a.b" gives "ab".
     */
    public static String clearSymbols(String str, boolean keepSpace) {
        String resultVal = "";

        if (keepSpace) {
            resultVal = " ";
        }

        String cleared = str.replace("\"", resultVal)
                .replace("&", resultVal)
                .replace("\'", resultVal)
                .replace(")", resultVal)
                .replace("(", resultVal)
                .replace("*", resultVal)
                .replace("#", resultVal)
                .replace("`", resultVal)
                .replace("+", resultVal)
                .replace("=", resultVal)
                .replace("\\", resultVal)
                .replace("/", resultVal)
                .replace("\u061f", resultVal)
                .replace("?", resultVal)
                .replace("!", resultVal)
                .replace(".", resultVal)
                .replace(",", resultVal)
                .replace(":", resultVal)
                .replace("\u060c", resultVal)
                .replace(";", resultVal)
                .replace("\u061b", resultVal)
                .replace("-", resultVal)
                .replace("\u0656", resultVal)
                .replace("\u0670", resultVal);

        Log.d("TAG", "clearSpecialSymbols temp: " + cleared);

        // Only plain spaces are collapsed; tabs and other whitespace stay.
        String collapsed = cleared.replaceAll("[ ]{2,}", " ");
        return collapsed;
    }

    public static String removeVowels(String text) {
        return text.replace("\u064e", "")
                .replace("\u0650", "")
                .replace("\u064f", "")
                .replace("\u0652", "")
                .replace("\u064b", "")
                .replace("\u064d", "")
                .replace("\u064c", "");
    }

    /**
     * Rewrites decomposed alef-plus-mark pairs into single precomposed letters and splits
     * presentation-form lam-alef ligatures into two ordinary letters, so text typed either way
     * compares equal afterwards. The second rule moves a mark that sits between lam and alef to
     * after the alef.
     */
    public static String normalizeAlef(String text) {
        return text.replace("\u0644\u0627\u064e", "\u0644\u0627\u064e")
                .replace("\u0644\u064e\u0627", "\u0644\u0627\u064e")
                .replace("\ufefb", "\u0644\u0627")
                .replace("\u0627\u0654", "\u0623")
                .replace("\u0627\u0655", "\u0625")
                .replace("\u0627\u0653", "\u0622")
                .replace("\ufef9", "\u0644\u0625")
                .replace("\ufef7", "\u0644\u0623")
                .replace("\ufef5", "\u0644\u0622")
                .replace("\u06af", "\u0643");
    }

    public static void showToast(Context context, String message, boolean isLongDuration) {
        // 1 and 0 are Toast.LENGTH_LONG and Toast.LENGTH_SHORT.
        Toast.makeText(context, message, isLongDuration ? 1 : 0).show();
    }
}
