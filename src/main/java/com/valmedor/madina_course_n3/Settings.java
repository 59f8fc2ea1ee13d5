package com.valmedor.madina_course_n3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.y_2;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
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

/**
 * Settings screen that mirrors account values from the lesson database into SharedPreferences so
 * the preference fragment can show and edit them.
 */
public class Settings extends e.d {

    public TextView paymentButton;
    public TextView appVersionText;
    public LessonStore dbHelper;
    public static final int DEFAULT_FLAG = 0;
    public LanguageProvider localeHelper;
    public SharedPreferences preferences;

    public final SettingsPreferenceListener prefChangeListener = new SettingsPreferenceListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        dbHelper = new LessonStore(this);

        // The database must be open before the action bar title and the account values below are
        // read from it.
        dbHelper.openDatabase();

        e.a_2 actionBar = z();
        Objects.requireNonNull(actionBar).c(dbHelper.getValueByItem("dialog_popup_menu_setting"));
        setTheme(R.style.PreferencesTheme);

        // The fragment is added only on a first launch; after recreation the fragment manager
        // restores it, and adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            y_2 fragm = v();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragm);
            transaction.d(R.id.settings_conteiner, new SettingsFragment());
            transaction.f();
        }

        //настройки языка
        localeHelper = new LanguageProvider(this);
        preferences = getSharedPreferences(androidx.preference.e_2.b(this), Context.MODE_PRIVATE);

        //в prefs из основной БД
        Boolean showH = dbHelper.getAccountValue("showHarakat", "yes").equals("yes");
        Boolean pLevelPro = dbHelper.isProLevel();
        Boolean customKeyboard = dbHelper.getAccountValue("customKeyboard", "yes").equalsIgnoreCase("yes");

        //тип озвучки
        String typeVoice = dbHelper.getAccountValue("typeVoice", "a");
        setBooleanPref("showHarakat", showH);
        setBooleanPref("levelPro", pLevelPro);
        setBooleanPref("customKeyboard", customKeyboard);

        //save type voice to localPag
        SharedPreferences.Editor editor_setting = preferences.edit();
        editor_setting.putString("typeVoice", typeVoice);
        editor_setting.apply();

        //определяем язык пользователя
        String lang = localeHelper.getLanguage();
        // The detected language is written both to the preferences and back to the account table,
        // so the two stores agree.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("language", lang);
        editor.apply();
        dbHelper.updateAccount("language", lang, "TEXT");
    }

    @Override
    public final void onResume() {
        super.onResume();

        TextView emailText = findViewById(R.id.email);
        String val = dbHelper.getAccountValue("authUserName", null);
        emailText.setText(val);

        appVersionText = findViewById(R.id.settings_app_version);

        //payment button
        paymentButton = findViewById(R.id.but_payment);
        // The buy button is hidden once payment is recorded; onPause repeats the check so it
        // reflects a purchase made while the screen was open.
        paymentButton.setVisibility(dbHelper.isPaymentDone() ? View.GONE : View.VISIBLE);

        String verApp = dbHelper.getValueByItem("mail_body_error_version_app") + " 1.1.0.n3";

        appVersionText.setText(verApp);

        ImageView imgMail = findViewById(R.id.setting_google_play);
        imgMail.setOnClickListener(new DialogClickListener(5, this));

        ImageView imgTeleg = findViewById(R.id.setting_telegram);
        imgTeleg.setOnClickListener(new ClickDispatcher(1, this));

        paymentButton.setText(dbHelper.getValueByItem("main_footer_but_buy"));

        // Set up a listener whenever a key changes
        preferences.registerOnSharedPreferenceChangeListener(prefChangeListener);

    }

    // Set the value as a boolean in the preferences.
    public final void setBooleanPref(String item, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(item, value);
        editor.apply();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Works on a copy of the incoming configuration so the font scale can be overridden
        // without touching the context's own resources.
        Configuration conf = new Configuration(newBase.getResources().getConfiguration());

        //Tell our Helper to initiate/write the database.
        dbHelper = new LessonStore(getBaseContext());
        dbHelper.openDatabase();

        float sc = 1f;
        // A system font scale above 1.2 is capped at 1.2; otherwise the scale stored in the
        // database wins, even if it is smaller than the system one. Example: system 1.3 gives 1.2,
        // system 1.0 with a stored 1.14 gives 1.14.
        if (conf.fontScale > 1.2f) {
            sc = 1.2f;
        } else {
            sc = dbHelper.getFontScale();
        }

        dbHelper.getFontScale();

        dbHelper.closeDatabase();

        conf.fontScale = sc;
        applyOverrideConfiguration(conf);
    }

    public static class SettingsFragment extends androidx.preference.b_2 {

        public SwitchPreference playPhrasePref;
        public SwitchPreference levelProPref;
        public SwitchPreference customKeyboardPref;
        public ListPreference fontScalePref;
        public ListPreference languagePref;
        public SwitchPreference showHarakatPref;
        public boolean levelProEnabled = false;
        public LessonStore dbHelper;

        /**
         * easy to read
         */
        public final String getText(String val) {
            return dbHelper.getValueByItem(val);
        }

        @Override
        public final void a0() {
            androidx.preference.e_2 preferenceManager = this.e0;
            if (preferenceManager == null) {
                // The preference manager is created in the fragment's onCreate; without it there
                // is nothing to inflate into.
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = this.T();
            PreferenceScreen currentScreen0 = this.e0.g;

            // The flag stays set during inflation so defaults go to the shared editor; it is
            // cleared after the pending edits are applied.
            preferenceManager.e = true;
            z0.e_2 inflater = new z0.e_2(context, preferenceManager);
            XmlResourceParser parser = context.getResources().getXml(R.xml.fragment_settings);
            Object result;
            try {
                result = inflater.c(parser, currentScreen0);
            } finally {
                parser.close();
            }
            PreferenceScreen screen = (PreferenceScreen) result;

            screen.n(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.d;
            if (editor != null) {
                editor.apply();
            }
            preferenceManager.e = false;
            androidx.preference.e_2 manager = this.e0;
            PreferenceScreen oldScreen = manager.g;
            boolean result2 = true;
            if (screen != oldScreen) {
                if (oldScreen != null) {
                    oldScreen.q();
                }
                manager.g = screen;
            } else {
                result2 = false;
            }
            if ((result2)) {
                this.g0 = true;
                if (this.h0 && !this.j0.hasMessages(1)) {
                    this.j0.obtainMessage(1).sendToTarget();
                }
            }

            // This helper belongs to the fragment and is closed in z(), separately from the
            // activity's own helper.
            dbHelper = new LessonStore(i());
            dbHelper.openDatabase();

            //права на все настройки
            levelProEnabled = dbHelper.isProLevel();

            levelProPref = (SwitchPreference) this.e0.a("levelPro");
            customKeyboardPref = (SwitchPreference) this.e0.a("customKeyboard");
            playPhrasePref = (SwitchPreference) this.e0.a("playPhrase");
            fontScalePref = (ListPreference) this.e0.a("fontScale");
            languagePref = (ListPreference) this.e0.a("language");
            showHarakatPref = (SwitchPreference) this.e0.a("showHarakat");

            // Without the pro level, the custom keyboard switch is disabled.
            if (!levelProEnabled) {
                customKeyboardPref.z(false);
            }
            //при включенном levelPro customKeyboard зависит от версии SDK
            if (levelProPref.Y) {
                customKeyboardPref.z((Build.VERSION.SDK_INT != 23) && (Build.VERSION.SDK_INT < 30));
            }

            levelProPref.E = false;
            updateSwitchSummary(levelProPref,
                    getText("settings_level_pro_summaryOn"),
                    getText("settings_level_pro_summaryOff"),
                    getText("settings_level_pro_title"));

            customKeyboardPref.E = true;
            // This overrides the two checks above. The keyboard switch is enabled only with pro on
            // and API 24 to 29, which excludes 23 as well as 30 and later.
            customKeyboardPref.z(levelProPref.Y &&
                    ((Build.VERSION.SDK_INT > 23) && (Build.VERSION.SDK_INT < 30)));

            updateSwitchSummary(customKeyboardPref,
                    getText("settings_custom_keyboard_summaryOn"),
                    getText("settings_custom_keyboard_summaryOff"),
                    getText("settings_custom_keyboard_title"));

            playPhrasePref.E = false;
            updateSwitchSummary(playPhrasePref,
                    getText("settings_play_phrase_summaryOn"),
                    getText("settings_play_phrase_summaryOff"),
                    getText("settings_play_phrase_title"));

            //fontScalePref
            String DEFAULT_FLAG_text_size = String.valueOf(1.14).replace("f", "");
            fontScalePref.E = DEFAULT_FLAG_text_size;
            String[] value = new String[]{String.valueOf((float) 1.08).replace("f", ""),
                    String.valueOf((float) 1.14).replace("f", ""), String.valueOf((float) 1.2).replace("f", "")};
            CharSequence summaryF = getText("settings_font_scale_summary");
            CharSequence titleF = getText("settings_font_scale_title");
            String[] nameF = loadValueArray("settings_font_scale_names");
            if (!TextUtils.equals(titleF, this.fontScalePref.s)) {
                this.fontScalePref.s = titleF;
                this.fontScalePref.k();
            }
            fontScalePref.y(summaryF);
            // Entry names come from the database, but values are fixed to three items; the name
            // group is expected to hold three rows in the same order.
            fontScalePref.E(nameF);
            this.fontScalePref.f0 = value;

            //languagePref
            languagePref.E = "en";
            CharSequence summaryL = getText("settings_language_summary");
            CharSequence titleL = getText("settings_language_title");
            String[] nameL = loadValueArray("settings_language_names");
            String[] valueL = loadValueArray("settings_language_values");
            if (!TextUtils.equals(titleL, this.languagePref.s)) {
                this.languagePref.s = titleL;
                this.languagePref.k();
            }
            languagePref.y(summaryL);
            languagePref.E(nameL);
            this.languagePref.f0 = valueL;

            //showHarakatPref
            playPhrasePref.E = true;
            updateSwitchSummary(showHarakatPref,
                    getText("settings_show_harakat_summaryOn"),
                    getText("settings_show_harakat_summaryOff"),
                    getText("settings_show_harakat_title"));
        }

        /**
         * Sets the title only when it differs, to avoid a needless refresh. The on text is shown
         * when the switch is off and the off text when it is on, matching updatePreferenceSummary.
         */
        public static void updateSwitchSummary(SwitchPreference pref, String onSummary, String offSummary, String title) {
            CharSequence summary;
            if (!TextUtils.equals(title, pref.s)) {
                pref.s = title;
                pref.k();
            }
            if (!pref.Y) {
                summary = onSummary;
            } else {
                summary = offSummary;
            }
            pref.y(summary);
        }

        /**
         * get return values for the preferences
         */
        public final String[] loadValueArray(String item) {
            String lang = new LanguageProvider(k()).getLanguage().toUpperCase();
            ArrayList<String> list = new ArrayList<>();
            String[] columns = lang.equalsIgnoreCase("RU") ? new String[]{"_id", "itemName", "translate", "valueRU"}
                    : new String[]{"_id", "itemName", "translate", "value" + lang, "valueRU"};
            String[] args = {item};
            Cursor cursor = ((SQLiteDatabase) dbHelper.db).query("allValues", columns, "valueGroup == ?", args, null, null, "_id");
            while (cursor.moveToNext()) {
                // For Russian, "value" + "RU" names the valueRU column, so this lookup also works
                // without a separate branch.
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
        public final void x(Bundle savedInstanceState) {
            super.x(savedInstanceState);

            showHarakatPref.p = new PreferenceChangeAction(4, this);

            levelProPref.p = new PreferenceChangeHandler(3, this);

            customKeyboardPref.p = new PreferenceChangeDispatcher(8, this);

            playPhrasePref.p = new CallbackAdapter(this);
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

            boolean enalbed = (Boolean) isEnabled;

            pref = preference.w;
            off = pref.equalsIgnoreCase(levelProPref.w) ?
                    getText("settings_level_pro_summaryOff") :
                    pref.equalsIgnoreCase(customKeyboardPref.w) ?
                            getText("settings_custom_keyboard_summaryOff") :
                            pref.equalsIgnoreCase(showHarakatPref.w) ?
                                    getText("settings_show_harakat_summaryOff") :
                                    getText("settings_play_phrase_summaryOff");

            pref = preference.w;
            on = pref.equalsIgnoreCase(levelProPref.w) ?
                    getText("settings_level_pro_summaryOn") :
                    pref.equalsIgnoreCase(customKeyboardPref.w) ?
                            getText("settings_custom_keyboard_summaryOn") :
                            pref.equalsIgnoreCase(showHarakatPref.w) ?
                                    getText("settings_show_harakat_summaryOn") :
                                    getText("settings_play_phrase_summaryOn");

            if (enalbed) {
                pref = preference.w;
                // Turning level pro on enables the keyboard switch only on API 24 to 29; turning
                // it off always disables it.
                if (pref.equalsIgnoreCase(levelProPref.w)) {
                    customKeyboardPref.z(
                            (Build.VERSION.SDK_INT > 23) && (Build.VERSION.SDK_INT < 30));
                }
                preference.y(off);
            } else {
                pref = preference.w;
                if (pref.equalsIgnoreCase(levelProPref.w)) {
                    customKeyboardPref.z(false);
                }
                preference.y(on);
            }
        }

        /**
         * close the database
         */
        @Override
        public final void z() {
            N = true;
            dbHelper.closeDatabase();
        }
    }

    /**
     * @param view call from xml by But_payment
     */
    public void clickButPayment(View view) {
        // Russian-language users go to the separate Payment screen; everyone else goes through
        // billing.
        if (new LanguageProvider(this).getLanguage().equalsIgnoreCase("ru")) {
            startActivity(new Intent(this, Payment.class));
        } else {
            BillingManager billingProcessor = new BillingManager(paymentButton, this, this);
            billingProcessor.queryPurchases();
        }
    }

    @Override
    public final void onBackPressed() {
        // After the default back handling, the main screen is opened again explicitly.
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
        paymentButton.setVisibility(dbHelper.isPaymentDone() ? View.GONE : View.VISIBLE);
    }

}
