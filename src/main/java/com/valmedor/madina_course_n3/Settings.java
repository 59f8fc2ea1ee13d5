/*
 * Settings screen that copies per-account values from the lesson database into the default
 * SharedPreferences and shows them through a nested preference fragment. attachBaseContext runs
 * first and fixes the font scale from the system setting or the database. onCreate then copies the
 * harakat, pro-level, keyboard, voice and language values into preferences and adds the fragment
 * once. The fragment opens its own database helper to read localized titles, summaries and list
 * entries, and attaches change listeners built from itself. The activity's preference listener is
 * registered only between onResume and onPause, and the payment button routes by language.
 */
package com.valmedor.madina_course_n3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import actions.PreferenceChangeAction;
import app.billing.BillingManager;
import app.callbacks.CallbackAdapter;
import app.database.LessonStore;
import app.dialogs.DialogClickListener;
import handlers.PreferenceChangeDispatcher;
import handlers.PreferenceChangeHandler;
import app.listeners.ClickDispatcher;
import app.listeners.SettingsPreferenceListener;

import com.valmedor.madina_course_n3.utils.LanguageProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class Settings extends AppCompatActivity {

    public TextView paymentButton;
    public TextView appVersionText;
    public LessonStore dbHelper;
    public static final int DEFAULT_FLAG = 0;
    public LanguageProvider localeHelper;
    public SharedPreferences preferences;

    /**
     * Registered on the default preferences in onResume and removed in onPause, so changes reach
     * it only while the screen is in the foreground.
     */
    public final SettingsPreferenceListener prefChangeListener = new SettingsPreferenceListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // This helper stays open for the activity's lifetime and is closed in onDestroy. It
        // replaces the short-lived one that attachBaseContext opened and closed.
        dbHelper = new LessonStore(this);

        dbHelper.openDatabase();

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if the theme provides no action bar. The title text is looked up
        // by key in the database.
        Objects.requireNonNull(actionBar).setTitle(dbHelper.getValueByItem("dialog_popup_menu_setting"));
        setTheme(R.style.PreferencesTheme);

        // On recreation the FragmentManager restores the existing fragment, so adding it only on a
        // fresh start avoids stacking a second copy in the container.
        if (savedInstanceState == null) {
            FragmentManager fragm = getSupportFragmentManager();
            FragmentTransaction transaction = fragm.beginTransaction();
            transaction.add(R.id.settings_conteiner, new SettingsFragment());
            transaction.commit();
        }

        //настройки языка
        localeHelper = new LanguageProvider(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        //в prefs из основной БД
        Boolean showH = dbHelper.getAccountValue("showHarakat", "yes").equals("yes");
        Boolean pLevelPro = dbHelper.isProLevel();
        Boolean customKeyboard = dbHelper.getAccountValue("customKeyboard", "yes").equalsIgnoreCase("yes");

        //тип озвучки
        String typeVoice = dbHelper.getAccountValue("typeVoice", "a");
        // The fragment's switches use these same keys, so this puts the database state into what
        // they display.
        setBooleanPref("showHarakat", showH);
        setBooleanPref("levelPro", pLevelPro);
        setBooleanPref("customKeyboard", customKeyboard);

        //save type voice to localPag
        SharedPreferences.Editor editor_setting = preferences.edit();
        editor_setting.putString("typeVoice", typeVoice);
        editor_setting.apply();

        //определяем язык пользователя
        String lang = localeHelper.getLanguage();
        // The language reported by LanguageProvider is written both to preferences and to the
        // account table, keeping the language list and the database in step.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("language", lang);
        editor.apply();
        dbHelper.updateAccount("language", lang, "TEXT");
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Read on every resume, so the shown user name reflects changes made while the screen was
        // away.
        TextView emailText = findViewById(R.id.email);
        String val = dbHelper.getAccountValue("authUserName", null);
        emailText.setText(val);

        appVersionText = findViewById(R.id.settings_app_version);

        //payment button
        paymentButton = findViewById(R.id.but_payment);
        // Hidden once the database records a payment. The same check runs again in onPause.
        paymentButton.setVisibility(dbHelper.isPaymentDone() ? View.GONE : View.VISIBLE);

        // The version label is a localized prefix followed by a fixed version string.
        String verApp = dbHelper.getValueByItem("mail_body_error_version_app") + " 1.1.0.n3";

        appVersionText.setText(verApp);

        ImageView imgGooglePlay = findViewById(R.id.setting_google_play);
        imgGooglePlay.setOnClickListener(new DialogClickListener(5, this));

        ImageView imgTeleg = findViewById(R.id.setting_telegram);
        imgTeleg.setOnClickListener(new ClickDispatcher(1, this));

        paymentButton.setText(dbHelper.getValueByItem("main_footer_but_buy"));

        // Set up a listener whenever a key changes
        preferences.registerOnSharedPreferenceChangeListener(prefChangeListener);

    }

    // Set the value as a boolean in the preferences.
    public final void setBooleanPref(String item, Boolean value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate read sees the new value.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(item, value);
        editor.apply();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Works on a copy, so the base context's own configuration is left unchanged.
        Configuration conf = new Configuration(newBase.getResources().getConfiguration());

        //Tell our Helper to initiate/write the database.
        dbHelper = new LessonStore(getBaseContext());
        dbHelper.openDatabase();

        float sc = 1f;
        // A system scale above 1.2 is clamped to 1.2 and the stored value is ignored; otherwise
        // the stored scale is used. For example, a system scale of 1.3 gives 1.2, while a system
        // scale of 1.0 with a stored 1.14 gives 1.14.
        if (conf.fontScale > 1.2f) {
            sc = 1.2f;
        } else {
            sc = dbHelper.getFontScale();
        }

        dbHelper.getFontScale();

        dbHelper.closeDatabase();

        conf.fontScale = sc;
        // Every resource this activity loads then uses the chosen scale. The override must be
        // applied before the activity's resources are first accessed.
        applyOverrideConfiguration(conf);
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        public SwitchPreference playPhrasePref;
        public SwitchPreference levelProPref;
        public SwitchPreference customKeyboardPref;
        public ListPreference fontScalePref;
        public ListPreference languagePref;
        public SwitchPreference showHarakatPref;
        /**
         * Pro status read from the database when the preferences are built.
         */
        public boolean levelProEnabled = false;
        public LessonStore dbHelper;

        /**
         * easy to read
         */
        public final String getText(String val) {
            // Returns the localized text stored for a key. It needs dbHelper, which is opened in
            // onCreatePreferences.
            return dbHelper.getValueByItem(val);
        }

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Each lookup below expects a preference with that key and the cast type in this XML.
            addPreferencesFromResource(R.xml.fragment_settings);

            // This helper belongs to the fragment and is closed in onDestroy(), separately from the
            // activity's own helper.
            dbHelper = new LessonStore(getActivity());
            dbHelper.openDatabase();

            //права на все настройки
            levelProEnabled = dbHelper.isProLevel();

            levelProPref = (SwitchPreference) getPreferenceManager().findPreference("levelPro");
            customKeyboardPref = (SwitchPreference) getPreferenceManager().findPreference("customKeyboard");
            playPhrasePref = (SwitchPreference) getPreferenceManager().findPreference("playPhrase");
            fontScalePref = (ListPreference) getPreferenceManager().findPreference("fontScale");
            languagePref = (ListPreference) getPreferenceManager().findPreference("language");
            showHarakatPref = (SwitchPreference) getPreferenceManager().findPreference("showHarakat");

            if (!levelProEnabled) {
                customKeyboardPref.setEnabled(false);
            }
            //при включенном levelPro customKeyboard зависит от версии SDK
            if (levelProPref.isChecked()) {
                customKeyboardPref.setEnabled((Build.VERSION.SDK_INT != 23) && (Build.VERSION.SDK_INT < 30));
            }

            levelProPref.setDefaultValue(false);
            // Titles and summaries come from the database, so every switch follows the app
            // language.
            updateSwitchSummary(levelProPref,
                    getText("settings_level_pro_summaryOn"),
                    getText("settings_level_pro_summaryOff"),
                    getText("settings_level_pro_title"));

            customKeyboardPref.setDefaultValue(true);
            // This call sets the final state and replaces both earlier checks. The switch is
            // enabled only when level pro is checked and the SDK is 24 through 29; for example,
            // SDK 23 or 30 leaves it disabled.
            customKeyboardPref.setEnabled(levelProPref.isChecked() &&
                    ((Build.VERSION.SDK_INT > 23) && (Build.VERSION.SDK_INT < 30)));

            updateSwitchSummary(customKeyboardPref,
                    getText("settings_custom_keyboard_summaryOn"),
                    getText("settings_custom_keyboard_summaryOff"),
                    getText("settings_custom_keyboard_title"));

            playPhrasePref.setDefaultValue(false);
            updateSwitchSummary(playPhrasePref,
                    getText("settings_play_phrase_summaryOn"),
                    getText("settings_play_phrase_summaryOff"),
                    getText("settings_play_phrase_title"));

            //fontScalePref
            String DEFAULT_FLAG_text_size = String.valueOf(1.14).replace("f", "");
            fontScalePref.setDefaultValue(DEFAULT_FLAG_text_size);
            // Entry values become "1.08", "1.14" and "1.2", and the default "1.14" matches the
            // middle one. ListPreference pairs entries with values by index, so the name group
            // needs three rows in the same order.
            String[] value = new String[]{String.valueOf((float) 1.08).replace("f", ""),
                    String.valueOf((float) 1.14).replace("f", ""), String.valueOf((float) 1.2).replace("f", "")};
            CharSequence summaryF = getText("settings_font_scale_summary");
            CharSequence titleF = getText("settings_font_scale_title");
            String[] nameF = loadValueArray("settings_font_scale_names");
            this.fontScalePref.setTitle(titleF);
            fontScalePref.setSummary(summaryF);
            fontScalePref.setEntries(nameF);
            this.fontScalePref.setEntryValues(value);

            //languagePref
            languagePref.setDefaultValue("en");
            CharSequence summaryL = getText("settings_language_summary");
            CharSequence titleL = getText("settings_language_title");
            String[] nameL = loadValueArray("settings_language_names");
            // Names and values come from separate groups and are paired by position, so both
            // groups need the same row count and order.
            String[] valueL = loadValueArray("settings_language_values");
            this.languagePref.setTitle(titleL);
            languagePref.setSummary(summaryL);
            languagePref.setEntries(nameL);
            this.languagePref.setEntryValues(valueL);

            //showHarakatPref
            showHarakatPref.setDefaultValue(true);
            updateSwitchSummary(showHarakatPref,
                    getText("settings_show_harakat_summaryOn"),
                    getText("settings_show_harakat_summaryOff"),
                    getText("settings_show_harakat_title"));
        }

        /**
         * A checked switch gets offSummary and an unchecked one gets onSummary, the same pairing
         * that updatePreferenceSummary uses when a switch changes.
         */
        public static void updateSwitchSummary(SwitchPreference pref, String onSummary, String offSummary, String title) {
            CharSequence summary;
            pref.setTitle(title);
            if (!pref.isChecked()) {
                summary = onSummary;
            } else {
                summary = offSummary;
            }
            pref.setSummary(summary);
        }

        /**
         * get return values for the preferences
         */
        public final String[] loadValueArray(String item) {
            // For "en" the code becomes "EN", and the query reads column valueEN alongside
            // valueRU. For Russian only valueRU is selected, because "value" + "RU" already names
            // it.
            String lang = new LanguageProvider(getContext()).getLanguage().toUpperCase();
            ArrayList<String> list = new ArrayList<>();
            String[] columns = lang.equalsIgnoreCase("RU") ? new String[]{"_id", "itemName", "translate", "valueRU"}
                    : new String[]{"_id", "itemName", "translate", "value" + lang, "valueRU"};
            String[] args = {item};
            // Rows of the requested valueGroup come back ordered by _id, which sets the order of
            // the returned array. An empty group yields an empty array.
            Cursor cursor = ((SQLiteDatabase) dbHelper.database).query("allValues", columns, "valueGroup == ?", args, null, null, "_id");
            while (cursor.moveToNext()) {
                // For Russian this already reads valueRU, the same column as the branch below.
                String value = cursor.getString(cursor.getColumnIndexOrThrow("value" + lang));
                String translate = cursor.getString(cursor.getColumnIndexOrThrow("translate"));
                if (lang.equalsIgnoreCase("RU")) {
                    value = cursor.getString(cursor.getColumnIndexOrThrow("valueRU"));
                } else {
                    String valueRu = cursor.getString(cursor.getColumnIndexOrThrow("valueRU"));
                    // untranslated rows fall back to the Russian value
                    if (translate.equalsIgnoreCase("no")) {
                        list.add(valueRu);
                        continue;
                    }
                }
                list.add(value);
            }
            cursor.close();
            String[] result = list.toArray(new String[list.size()]);
            return result;
        }

        /**
         * add listeners to Preference
         */
        @Override
        public final void onCreate(Bundle savedInstanceState) {
            // PreferenceFragmentCompat.onCreate calls onCreatePreferences, so the preference
            // fields are set before the listeners below are attached. Attaching them before super
            // would hit null fields.
            super.onCreate(savedInstanceState);

            showHarakatPref.setOnPreferenceChangeListener(new PreferenceChangeAction(4, this));

            levelProPref.setOnPreferenceChangeListener(new PreferenceChangeHandler(3, this));

            customKeyboardPref.setOnPreferenceChangeListener(new PreferenceChangeDispatcher(8, this));

            playPhrasePref.setOnPreferenceChangeListener(new CallbackAdapter(this));
        }

        /**
         * Update summary with the correct value for Switch Preferences
         *
         * @param preference changed preference
         * @param isEnabled  true if On
         */
        public final void updatePreferenceSummary(Preference preference, Serializable isEnabled) {
            String pref;
            CharSequence on, off;

            // The new value must be a Boolean, as switch preferences deliver; any other type
            // throws ClassCastException.
            boolean enabled = (Boolean) isEnabled;

            pref = preference.getKey();
            // Keys are matched case-insensitively against three switches. Any other key falls
            // through to the play-phrase texts.
            off = pref.equalsIgnoreCase(levelProPref.getKey()) ?
                    getText("settings_level_pro_summaryOff") :
                    pref.equalsIgnoreCase(customKeyboardPref.getKey()) ?
                            getText("settings_custom_keyboard_summaryOff") :
                            pref.equalsIgnoreCase(showHarakatPref.getKey()) ?
                                    getText("settings_show_harakat_summaryOff") :
                                    getText("settings_play_phrase_summaryOff");

            pref = preference.getKey();
            on = pref.equalsIgnoreCase(levelProPref.getKey()) ?
                    getText("settings_level_pro_summaryOn") :
                    pref.equalsIgnoreCase(customKeyboardPref.getKey()) ?
                            getText("settings_custom_keyboard_summaryOn") :
                            pref.equalsIgnoreCase(showHarakatPref.getKey()) ?
                                    getText("settings_show_harakat_summaryOn") :
                                    getText("settings_play_phrase_summaryOn");

            // Turning level pro on re-enables the keyboard switch only on SDK 24 to 29, and
            // turning it off disables it. The summary pairing matches updateSwitchSummary.
            if (enabled) {
                pref = preference.getKey();
                if (pref.equalsIgnoreCase(levelProPref.getKey())) {
                    customKeyboardPref.setEnabled(
                            (Build.VERSION.SDK_INT > 23) && (Build.VERSION.SDK_INT < 30));
                }
                preference.setSummary(off);
            } else {
                pref = preference.getKey();
                if (pref.equalsIgnoreCase(levelProPref.getKey())) {
                    customKeyboardPref.setEnabled(false);
                }
                preference.setSummary(on);
            }
        }

        /**
         * close the database
         */
        @Override
        public final void onDestroy() {
            super.onDestroy();
            // Closes the fragment's own helper. The activity closes its helper separately.
            dbHelper.closeDatabase();
        }
    }

    /**
     * @param view call from xml by But_payment
     */
    public void clickButPayment(View view) {
        // Russian users go to the Payment screen. Everyone else queries purchases through
        // BillingManager, which receives the paymentButton set up in onResume.
        if (new LanguageProvider(this).getLanguage().equalsIgnoreCase("ru")) {
            startActivity(new Intent(this, Payment.class));
        } else {
            BillingManager billingProcessor = new BillingManager(paymentButton, this, this);
            billingProcessor.queryPurchases();
        }
    }

    @Override
    public final void onBackPressed() {
        // super finishes this activity, then MainActivity is started explicitly, so back leads to
        // the main screen.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dbHelper.closeDatabase();
    }

    @Override
    public final void onPause() {
        // Make sure we unhook our listener
        preferences.unregisterOnSharedPreferenceChangeListener(prefChangeListener);
        super.onPause();
        // Rechecking here means the button is already correct when the screen returns.
        paymentButton.setVisibility(dbHelper.isPaymentDone() ? View.GONE : View.VISIBLE);
    }

}
