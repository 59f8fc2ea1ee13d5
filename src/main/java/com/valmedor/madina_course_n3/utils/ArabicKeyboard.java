/*
 * Builds an on-screen Arabic keyboard from views created in code and places them into containers
 * that already exist in the activity's layout, which it looks up by resource name. The constructor
 * finds the keyboard, the popup row container and the text field, and defines the letter rows and
 * the ten-slot variant rows. addKeys walks a row, picks each key's id and hands it to addKey,
 * which builds the view, attaches it and records it through trackKey. showAddButtons refills the
 * popup container with a variant row above a named key, while insertText and removeChars change
 * the text.
 */
package com.valmedor.madina_course_n3.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.valmedor.madina_course_n3.R;

import entities.KeyboardKey;

import java.util.ArrayList;
import java.util.Arrays;

public final class ArabicKeyboard {

    /**
     * Receives one KeyboardKey for every key built by addKey, in build order; nothing removes
     * entries, so rebuilding a row or reopening the popup appends more.
     */
    public ArrayList<KeyboardKey> keys = new ArrayList<>();
    /**
     * Rows hold single letters plus the command words "del", "space" and "ok", which addKey turns
     * into icon or bar keys instead of text.
     */
    public ArrayList<String> row1Letters;
    public ArrayList<String> row2Letters;
    public ArrayList<String> row3Letters;
    public ArrayList<String> row4Symbols;
    /**
     * Each variant list has ten slots, matching the ten columns of the first three letter rows;
     * "*" marks an empty slot that addKey renders as an invisible text key, so real entries stay
     * aligned under their column.
     */
    public ArrayList<String> hamzaForms;
    public ArrayList<String> yaHamzaForms;
    public ArrayList<String> lamAlifLigatures;
    public ArrayList<String> vavHamzaForms;
        public RelativeLayout keyboardView;
    public LinearLayout addButtonsContainer;
        public ViewGroup.LayoutParams addButtonsParams;
        public TextInputEditText editText;
        public final Activity activity;

    public ArabicKeyboard(Activity activity) {
        this.activity = activity;

        // Ids are found by name through getIdentifier, which returns 0 for an unknown name, so
        // each name must exist in the app's id resources and in the current activity's layout.
        this.keyboardView = this.activity.findViewById(viewId("keyboard"));
        this.addButtonsContainer = this.activity.findViewById(viewId("keyboard_cont_add_buts"));
        // Keeps the container's own LayoutParams object; showAddButtons casts it to
        // RelativeLayout.LayoutParams, so the container must be a child of a RelativeLayout.
        this.addButtonsParams = this.addButtonsContainer.getLayoutParams();
        this.editText = this.activity.findViewById(viewId("edit_text"));

        this.row1Letters = new ArrayList<>(Arrays.asList("\u0636", "\u0635", "\u0642", "\u0641", "\u063a", "\u0639", "\u0647", "\u062e", "\u062d", "\u062c"));
        this.row2Letters = new ArrayList<>(Arrays.asList("\u0634", "\u0633", "\u064a", "\u0628", "\u0644", "\u0627", "\u062a", "\u0646", "\u0645", "\u0643"));
        this.row3Letters = new ArrayList<>(Arrays.asList("\u0638", "\u0637", "\u0630", "\u062f", "\u0632", "\u0631", "\u0648", "\u0629", "\u062b", "del"));
        this.row4Symbols = new ArrayList<>(Arrays.asList("\u061f", ",", "space", ".", "ok"));
        this.hamzaForms = new ArrayList<>(Arrays.asList("*", "*", "*", "\u0622", "\u0621", "\u0623", "\u0625", "*", "*", "*"));
        this.yaHamzaForms = new ArrayList<>(Arrays.asList("*", "*", "\u0626", "\u0649", "*", "*", "*", "*", "*", "*"));
        this.lamAlifLigatures = new ArrayList<>(Arrays.asList("*", "*", "\u0644\u0625", "\u0644\u0627", "\u0644\u0623", "\u0644\u0622", "*", "*", "*", "*"));
        this.vavHamzaForms = new ArrayList<>(Arrays.asList("*", "*", "*", "*", "*", "*", "\u0624", "*", "*", "*"));

    }

    /**
     * Returns a new string and leaves the Editable untouched. With isCursorAtPosition true it
     * removes the range from position up to end, so "abcd" with 1 and 3 gives "ad". With false it
     * acts like backspace and removes the one char before position, so "abcd" at 2 gives "acd",
     * and a position of 0 or less returns the text unchanged. A null or empty Editable gives an
     * empty string.
     */
    public static String removeChars(Editable editable, int position, int end, boolean isCursorAtPosition) {
            String arabicstr = "";
            if (editable != null) {
                arabicstr = editable.toString();
            }

            if (arabicstr != null && arabicstr.length() > 0) {
            StringBuilder buf;
            if(isCursorAtPosition) {
                buf = new StringBuilder(arabicstr).delete(position, end);
            } else {
                if(position <= 0) {
                    return arabicstr;
                }

                buf = new StringBuilder(arabicstr).delete(position-1, position);
            }
            arabicstr = buf.toString();
        }

        return arabicstr;
    }

    /**
     * Inserts supValue at position and returns true only when the field was empty. The cursor
     * moves to the end of the inserted text.
     */
    public final boolean insertText(String supValue, int position) {
        String newText = supValue;
        boolean newStr = false;
        Editable editable = this.editText.getText();
        String strValue = editable != null ? editable.toString() : null;
        // A non-empty field gets supValue inserted at position, which must lie between 0 and the
        // text length or StringBuilder.insert throws; "ab" with "c" at 1 gives "acb".
        if (strValue != null && strValue.length() != 0) {
            StringBuilder buf = new StringBuilder(strValue);
            StringBuilder builder = buf.insert(position, supValue);
            newText = builder.toString();
        } else {
            // The field is empty here, so position is ignored and the result is just supValue.
            newText = strValue != null ? strValue + supValue : supValue;
            newStr = true;
        }

        this.editText.setText(newText);
        // In the insert case the cursor lands right after the new text; position 1 plus a one-char
        // value gives 2.
        this.editText.setSelection(newStr ? newText.length() : position + supValue.length());
        return newStr;
    }

    public final void trackKey(KeyboardKey key) {
        this.keys.add(key);
    }

    /**
     * The words "del", "ok" and "space" build container keys with icons or a bar. Any other string
     * becomes a text key. The KeyboardKey type is 1 for these special keys and 0 for text keys.
     */
    public final void addKey(LinearLayout keyContainer, String key, int keyFlex, int keyViewId, boolean useAddKeyStyle) {
        KeyboardKey keyModel;
        if (key.equals("del") || key.equals("ok") || key.equals("space")) {
            LinearLayout keyContainerLayout = new LinearLayout(this.activity);
            int layoutGravity;
            if (key.equals("space")) {
                layoutGravity = Gravity.BOTTOM;
            } else {
              layoutGravity = Gravity.CENTER;
            }
            // Width 0 with weight keyFlex makes the key take a share of the row in proportion to
            // its weight.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( 0, LinearLayout.LayoutParams.MATCH_PARENT, keyFlex);
            params.gravity = layoutGravity;
            keyContainerLayout.setLayoutParams(params);

            keyContainerLayout.setOrientation(LinearLayout.HORIZONTAL);
            keyContainerLayout.setClipChildren(true);
            keyContainerLayout.setClipToPadding(true);
            keyContainerLayout.setClickable(true);
            keyContainerLayout.setFocusable(true);
            // This id is replaced at 146 by the resource id for the command, while the KeyboardKey
            // built at 184 keeps keyViewId; the two match when addKeys supplies that same resource
            // id.
            keyContainerLayout.setId(keyViewId);

            String keyboardViewIdName;
            if (key.equals("del")) {
                keyContainerLayout.setBackgroundResource(R.drawable.keyboard_bg);
                keyboardViewIdName = "keyboard_key_backspace";
            } else {
                keyboardViewIdName = key.equals("ok") ? "keyboard_key_enter" : "keyboard_key_space";
            }

            keyContainerLayout.setId(viewId(keyboardViewIdName));

            int _viewWidth;
            View view;
            if (key.equals("space")) {
                view = new TextView(this.activity);
                // The space bar asks for 30 pixels but, with weight 1 in its container, grows to
                // fill the key's width.
                _viewWidth = 30;
                LinearLayout.LayoutParams nestedKeyParams = new LinearLayout.LayoutParams(_viewWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
                // 17 is Gravity.CENTER.
                nestedKeyParams.gravity = 17;
                view.setLayoutParams(nestedKeyParams);
                view.setBackgroundResource(drawableId("keyboard_bg_space"));
                keyContainerLayout.addView(view);
            } else {
                LinearLayout nestedKeyContainer = new LinearLayout(this.activity);
                // Sizes are raw pixels: the icon box is 90 wide and 100 high for ok, or 80 high
                // for del.
                int nestedKeyParams = key.equals("ok") ? 100 : 80;
                LinearLayout.LayoutParams nestedKeyContainerParams = new LinearLayout.LayoutParams(90, nestedKeyParams);
                nestedKeyContainerParams.gravity = Gravity.CENTER;
                nestedKeyContainer.setLayoutParams(nestedKeyContainerParams);

                ImageView keyIcon = new ImageView(this.activity);
                int keyIconParams = 55;
                LinearLayout.LayoutParams keyIconLayoutParams = new LinearLayout.LayoutParams(keyIconParams, keyIconParams);
                keyIconLayoutParams.gravity = Gravity.CENTER;
                keyIcon.setLayoutParams(keyIconLayoutParams);

                if (key.equals("del")) {
                    keyIcon.setImageResource(drawableId("ic_backspace"));
                } else if (key.equals("ok")) {
                    keyIcon.setImageResource(drawableId("ic_enter"));
                    nestedKeyContainer.setPadding(10, 10, 10, 10);
                    nestedKeyContainer.setBackgroundResource(R.drawable.keyboard_bg_enter);
                }

                nestedKeyContainer.addView(keyIcon);
                keyContainerLayout.addView(nestedKeyContainer);
            }

            keyContainer.addView(keyContainerLayout);
            keyModel = new KeyboardKey(keyViewId, 1);
        } else {
            TextView textKey = new TextView(this.activity);
            textKey.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, keyFlex));

            // A "*" slot keeps its text and weight, so it still takes space and stays clickable,
            // but alpha 0 hides it.
            if (key.equals("*")) {
                textKey.setAlpha(0.0f);
            }

            textKey.setText(key);
            textKey.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textKey.setClickable(true);
            textKey.setFocusable(true);

            textKey.setBackgroundResource(useAddKeyStyle ?
                    drawableId("keyboard_bg_add_buts") :
                    drawableId("keyboard_bg"));

            // The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            int textSizeDimension = this.activity.getResources().getDimensionPixelSize(R.dimen.keyboard_arabic);
            textKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeDimension);

            int textColor = ContextCompat.getColor(this.activity, R.color.keyboard_but);
            textKey.setTextColor(textColor);

                Typeface typeface = ResourcesCompat.getFont(this.activity, R.font.aaa_golden_lotus);
                textKey.setTypeface(typeface);

                textKey.setId(keyViewId);
            keyContainer.addView(textKey);

            keyModel = new KeyboardKey(keyViewId, 0);
        }

        this.trackKey(keyModel);
    }

        /**
         * getIdentifier returns 0 when no drawable of that name exists.
         */
        public final int drawableId(String resourceName) {
        return this.activity.getResources().getIdentifier(resourceName, "drawable", this.activity.getPackageName());
        }

        public final int viewId(String resourceIdName) {
        return this.activity.getResources().getIdentifier(resourceIdName, "id", this.activity.getPackageName());
        }

        /**
         * belowKey is an id name, not an id. Each variant gets a fresh generated id, and the
         * returned list is in the same order as addKeys, so the caller can attach listeners by
         * position; this method only shows the popup and never hides it.
         */
        public final ArrayList<Integer> showAddButtons(String belowKey, ArrayList<String> addKeys) {
        // Clear previously added buttons and get the container layout
        this.addButtonsContainer.removeAllViews();
        // Same view as addButtonsContainer, looked up again by name.
        LinearLayout container = this.activity.findViewById(viewId("keyboard_cont_add_buts"));

        // ArrayList to store IDs of newly created keys
        ArrayList<Integer> keyIds = new ArrayList<>();

        // Loop through each string in the 'addKeys' ArrayList
        for (String item : addKeys) {
            // Generate a unique ID for each view
            int id = View.generateViewId();

            // Add the key view for the current item to the container using addKey function
            addKey(container, item, 1, id, true);

            // Store the ID in the list for reference
            keyIds.add(id);
        }

        // Set layout parameters for the addButtonsContainer (positioning it above the reference key)
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.addButtonsParams;
        // addRule on the kept params object replaces the previous ABOVE anchor, so each call moves
        // the popup over the new key.
        params.addRule(RelativeLayout.ABOVE, viewId(belowKey)); // Place the container above a key
        this.addButtonsContainer.setLayoutParams(params);  // Apply the layout parameters

        // Make the addButtonsContainer visible
        this.addButtonsContainer.setVisibility(View.VISIBLE);

        return keyIds;  // Return the list of IDs for the new keys
        }

        /**
         * When flexWeights is not null it is read in key order and needs at least one entry per
         * key, or indexing throws; null gives every key weight 1. With weights 1,1,3,1,1 for the
         * bottom row, the space key gets 3 of 7 shares of the width.
         */
        public final void addKeys(ArrayList<String> row, int containerId, int[] flexWeights) {
        // Find the container for the row using containerId
        LinearLayout rowContainer = activity.findViewById(containerId);

        int index = 0; // Local variable to track weight index internally
        for (String key : row) {
            int keyViewId = -1;

            // Determine key ID based on the key's value

            switch (key) {
                // These letters and the command keys get fixed resource ids that stay the same
                // across builds; every other key gets a newly generated id on each call.
                case "\u0627": keyViewId = viewId("keyboard_key_alif"); break;
                case "\u0644": keyViewId = viewId("keyboard_key_lam"); break;
                case "\u0648": keyViewId = viewId("keyboard_key_vov"); break;
                case "\u064a": keyViewId = viewId("keyboard_key_ya"); break;
                case "ok": keyViewId = viewId("keyboard_key_enter"); break;
                case "del": keyViewId = viewId("keyboard_key_backspace"); break;
                case "space": keyViewId = viewId("keyboard_key_space"); break;
                default:
                    keyViewId = View.generateViewId(); // Generate ID for any other keys
                    break;
            }

            int keyWeight = (flexWeights == null) ? 1 : flexWeights[index++];
            addKey(rowContainer, key, keyWeight, keyViewId, false);
        }
    }
}
