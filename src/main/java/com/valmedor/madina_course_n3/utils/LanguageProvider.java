/*
 * Decides the app language code. A stored "language" value from LessonStore wins; without one, the
 * device locale picks "ru" for Russian and "en" for anything else. The constructor opens the
 * store's database, getLanguage reads from it, and onDestroy closes it.
 */
package com.valmedor.madina_course_n3.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.database.LessonStore;

public final class LanguageProvider extends AppCompatActivity {

    public String currentLanguage;
    public Context context;
    public LessonStore settings;

    public LanguageProvider(Context context) {
            this.context = context;
            this.settings = new LessonStore(context);
            settings.openDatabase();
    }

    public final String getLanguage() {
        Locale currentLocale;
        Configuration config = this.context.getResources().getConfiguration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // On API 24 and later the first locale of the user's priority list is used.
            currentLocale = config.getLocales().get(0);
        }
        else{
            currentLocale = config.locale;
        }
        // toString yields forms such as "ru_RU" or "ru", which are the two cases matched below.
        this.currentLanguage = currentLocale.toString();


                String storedLanguage = this.settings.getAccountValue("language", "0");
                // A missing value and the literal text "null" both count as unset, the same as
                // "0".
                if (storedLanguage == null || storedLanguage.equals("null")){
                   storedLanguage = "0";
                }
                String result = "";

                if (storedLanguage.equals("0")) {
                    if ((this.currentLanguage.equalsIgnoreCase("ru_RU"))
                            || (this.currentLanguage.equalsIgnoreCase("ru"))) {
                        result = "ru";
                    } else {
                        result = "en";
                    }

                } else {
                    result = storedLanguage;
                }

        return result;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.settings.closeDatabase();
    }

}
