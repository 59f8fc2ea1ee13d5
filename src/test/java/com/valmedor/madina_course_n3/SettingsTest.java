/*
 * Robolectric tests of the Settings screen, reached through the main screen's popup. They cover
 * its preference rows, the switches and lists that write to the account table, the font-scale cap,
 * the language change that relabels later screens, and the link and buy buttons. MainScreens
 * supplies the helpers that start the main activity, idle the looper, open the database and
 * collect texts. The English, h880dp config keeps the expected texts in English and the screen
 * tall enough for the list to lay out every row.
 */
package com.valmedor.madina_course_n3;

import static com.valmedor.madina_course_n3.MainScreens.db;
import static com.valmedor.madina_course_n3.MainScreens.idle;
import static com.valmedor.madina_course_n3.MainScreens.popup;
import static com.valmedor.madina_course_n3.MainScreens.start;
import static com.valmedor.madina_course_n3.MainScreens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-h880dp")
public class SettingsTest {
    /** The main screen, its popup's first item, then the Settings screen it starts. */
    private static ActivityController<Settings> open() {
        // The popup's item 0 is the entry that starts Settings, whose intent is then used to build
        // the screen.
        MainActivity main = start();
        popup(main).performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // visible() attaches the window, so the decor view and the preference list have views
        // whose texts can be read.
        ActivityController<Settings> settings = Robolectric.buildActivity(Settings.class, intent).setup().visible();
        idle();
        return settings;
    }

    private static Settings.SettingsFragment fragment(Settings settings) {
        return (Settings.SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_conteiner);
    }

    /** Clicks the preference row that shows this title. */
    private static void clickRow(Settings settings, String title) {
        // A RecyclerView holds views only for the rows it has laid out, so the tall screen is what
        // lets this loop reach every row; the first row containing the title is clicked.
        RecyclerView list = fragment(settings).getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // Fails the test when no laid-out row shows the title.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void showsPreferencesFromTheDatabase() {
        Settings settings = open().get();
        // The order checks the layout: six preferences, each title followed by its summary, then
        // the version line, the unlock button and the toolbar title.
        assertEquals(Arrays.asList("Harakat", "Arabic words with harakat",
                "Writing mode", "Answers are built from given words",
                "Built-in Arabic keyboard", "The app keyboard is used",
                "Play the phrase", "The phrase is shown as text",
                "Text size", "Font size in the lessons",
                "Language", "Interface language",
                "App version: 1.1.0.n3", "Unlock all lessons", "Settings"), texts(settings.getWindow().getDecorView()));
        assertArrayEquals(new CharSequence[]{"Small", "Medium", "Large"}, fragment(settings).fontScalePref.getEntries());
        assertArrayEquals(new CharSequence[]{"Russian", "English"}, fragment(settings).languagePref.getEntries());

        // The buy button's visibility is set when the screen opens, so a new Settings screen is
        // opened after the flag is stored.
        db().setAccountFlag("payment", true);
        assertEquals(View.GONE, open().get().findViewById(R.id.but_payment).getVisibility());
    }

    @Test
    public void switchesFollowTheirStateAndAreStored() {
        Settings settings = open().get();
        // The defaults are levelPro "no" and showHarakat "yes"; one click on each switch flips
        // both the summaries and the stored strings.
        clickRow(settings, "Writing mode");
        clickRow(settings, "Harakat");
        assertTrue(texts(fragment(settings).getListView()).containsAll(Arrays.asList(
                "Answers are typed on a keyboard", "Arabic words without harakat")));
        assertEquals("yes", db().getAccountValue("levelPro", null));
        assertEquals("no", db().getAccountValue("showHarakat", null));
        // pro on, but API 35 is outside 24..29
        assertFalse(fragment(settings).customKeyboardPref.isEnabled());
    }

    @Test
    public void customKeyboardFollowsLevelProOnApi24To29() {
        // The static SDK_INT field is forced to 28 by reflection and set back to 35 in finally, so
        // later tests in the same process run on the usual level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            Settings settings = open().get();
            // The custom keyboard is enabled only while levelPro is on, as the two clicks below
            // show in both directions.
            assertFalse(fragment(settings).customKeyboardPref.isEnabled());
            clickRow(settings, "Writing mode");
            assertTrue(fragment(settings).customKeyboardPref.isEnabled());
            clickRow(settings, "Writing mode");
            assertFalse(fragment(settings).customKeyboardPref.isEnabled());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    /**
     * Opens the row's list dialog and clicks the entry at the given index, then lets the result be
     * applied.
     */
    private static void choose(ActivityController<Settings> controller, String row, int item) {
        clickRow(controller.get(), row);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, 0);
        idle();
    }

    @Test
    public void fontScaleAndLanguageAreStoredAndApplied() {
        ActivityController<Settings> controller = open();
        // Index 2 of Small/Medium/Large is Large, which must give a 1.2 font scale on this screen
        // at once.
        choose(controller, "Text size", 2);
        assertEquals(1.2f, controller.get().getResources().getConfiguration().fontScale, 0.001f);
        // Index 0 of Russian/English stores "ru", and the open screen is relabelled at once, so
        // "Язык" appears.
        choose(controller, "Language", 0);
        assertEquals("ru", db().getAccountValue("language", null));
        assertTrue(texts(controller.get().getWindow().getDecorView()).contains("Язык"));

        // A fresh MainActivity must pick up both stored choices: the 1.2 scale and the Russian
        // labels.
        MainActivity main = start();
        assertEquals(1.2f, main.getResources().getConfiguration().fontScale, 0.001f);
        assertTrue(texts(main.getWindow().getDecorView()).contains("Открыть все уроки"));
    }

    @Test
    public void systemFontScaleAbove12IsCapped() {
        // A system scale of 1.3 is above the cap and comes out as 1.2.
        RuntimeEnvironment.setFontScale(1.3f);
        assertEquals(1.2f, open().get().getResources().getConfiguration().fontScale, 0.001f);
    }

    @Test
    public void linksAndBuyButton() {
        Settings settings = open().get();
        settings.findViewById(R.id.setting_telegram).performClick();
        // The first link button opens a fixed channel address; the Play button opens the app's
        // store page by package id.
        assertEquals("https://channel.example/news", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.setting_google_play).performClick();
        Intent play = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.valmedor.madina_course_n3", play.getDataString());

        // English: billing runs (it listens for purchases) and nothing is paid
        settings.findViewById(R.id.but_payment).performClick();
        idle();
        // With English labels the buy button starts no activity; instead a purchase receiver is
        // registered and "payment" stays "no".
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getIntentFilter().hasAction("com.android.vending.billing.PURCHASES_UPDATED")));
        assertEquals("no", db().getAccountValue("payment", null));

        // With "ru" stored, the same button starts the Payment screen instead.
        db().updateAccount("language", "ru", "TEXT");
        settings = open().get();
        settings.findViewById(R.id.but_payment).performClick();
        assertEquals(Payment.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
