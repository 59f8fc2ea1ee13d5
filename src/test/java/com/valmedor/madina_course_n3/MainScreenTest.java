/*
 * Robolectric tests of the app's start and main screen: the splash, the lesson list with its locks
 * and saved scroll position, the lesson menu and its launches, and the settings popup. Each test
 * begins with MainScreens.start() or launch(), which runs the splash and then the MainActivity it
 * starts. Dialogs are found by fragment tag and launched screens by the next started intent.
 */
package com.valmedor.madina_course_n3;

import static com.valmedor.madina_course_n3.MainScreens.idle;
import static com.valmedor.madina_course_n3.MainScreens.later;
import static com.valmedor.madina_course_n3.MainScreens.popup;
import static com.valmedor.madina_course_n3.MainScreens.start;
import static com.valmedor.madina_course_n3.MainScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmedor.madina_course_n3.utils.Throttle;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class MainScreenTest {
    @Before
    public void openGate() {
        // The throttle flag is static, so it is cleared so the first click of each test is not
        // dropped.
        Throttle.throttled = false;
    }

    private static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.main_lessons_cont_recyclerview);
        // The holder exists only for laid-out rows. Positions 0 to 4 fit after start, since the
        // tests read them without scrolling.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String started(MainActivity main) {
        // Removes the intent it reads, so two calls in a row return two different launches.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private static View dialogView(MainActivity main, String tag) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        // Null once the dialog is gone, so tests can check for its absence.
        return dialog == null ? null : dialog.getView();
    }

    @Test
    public void splashOpensTheDatabaseAndHandsOverToMain() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The splash leaves the database file in place before handing over.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("databases.db").exists());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void lessonListShowsLessonsLocksAfterThreeAndShowsInfoOnce() {
        ActivityController<MainActivity> controller = MainScreens.launch();
        MainActivity main = controller.get();
        RecyclerView list = main.findViewById(R.id.main_lessons_cont_recyclerview);
        // Five lessons are listed. Positions are 0-based, so position 3 is lesson 4.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("What is this? The word هَذَا", "Lesson 1"), texts(row(main, 0)));
        // Lesson 3 (position 2) is fully opaque and lesson 4 is dimmed to 0.3 with its progress
        // bar hidden.
        assertEquals(1f, row(main, 2).findViewById(R.id.adapter_main_text_counteiner).getAlpha(), 0f);
        assertEquals(0.3f, row(main, 3).findViewById(R.id.adapter_main_text_counteiner).getAlpha(), 0.001f);
        assertEquals(View.INVISIBLE, row(main, 3).findViewById(R.id.adapter_progressbar).getVisibility());
        // lesson 4 is open and unpaid: the buy button takes the title's place
        assertEquals(View.VISIBLE, main.findViewById(R.id.but_payment).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_title).getVisibility());
        // The info dialog appears on the first start.
        assertNotNull(dialogView(main, "infoApp"));

        // a scroll is remembered when the screen pauses
        list.smoothScrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.pause();
        // The first visible position is written under this key on pause.
        int saved = PreferenceManager.getDefaultSharedPreferences(main).getInt("lastPositionMainAplication", 0);
        assertTrue(saved > 0);
        assertEquals(saved, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // A second start finds the saved state and shows no info dialog.
        assertNull(dialogView(start(), "infoApp"));
    }

    @Test
    public void openLessonMenuOpensItsPartsAndLockedLessonExplains() {
        MainActivity main = start();
        row(main, 0).performClick();
        idle();
        View menu = dialogView(main, "mainMenuLesson");
        assertEquals(Arrays.asList("Lesson 1", "What is this? The word هَذَا", "Lesson notes", "New words", "Dialog"), texts(menu));
        Spanned subtitle = (Spanned) ((TextView) menu.findViewById(R.id.main_lesson_window_subtitle)).getText();
        // Offsets 23 to 28 cover the Arabic word after "What is this? The word ", which gets its
        // own colour.
        assertEquals(1, subtitle.getSpans(23, 28, ForegroundColorSpan.class).length);

        menu.findViewById(R.id.main_cont_lesson_desc).performClick();
        // Each menu click starts its screen, and the next started intent is read right after each
        // click.
        Intent desc = shadowOf(main).getNextStartedActivity();
        assertEquals(LessonDesc.class.getName(), desc.getComponent().getClassName());
        assertEquals(1, desc.getIntExtra("lessonNumber", 0));
        menu.findViewById(R.id.main_cont_lesson_dialog).performClick();
        assertEquals("dialog", shadowOf(main).getNextStartedActivity().getStringExtra("lessonType"));
        // Clicks closer together than the throttle window would be ignored, so virtual time
        // advances first.
        later();
        menu.findViewById(R.id.main_cont_lesson_new_words).performClick();
        Intent words = shadowOf(main).getNextStartedActivity();
        assertEquals(DialogLessonActivity.class.getName(), words.getComponent().getClassName());
        assertEquals("words", words.getStringExtra("lessonType"));

        later();
        // Lesson 4 is locked, so the click opens an explanation dialog instead of the menu.
        row(main, 3).performClick();
        idle();
        View locked = dialogView(main, "menuOpenLesson");
        assertEquals(Arrays.asList("Lesson locked",
                "The first three lessons are free. Pay for the course to open the rest.", "Close"), texts(locked));
        locked.findViewById(R.id.menu_open_but_close).performClick();
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("menuOpenLesson"));
    }

    @Test
    public void settingsPopupOpensSettingsInfoAndOtherApps() {
        MainActivity main = start();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("infoApp")).dismiss();
        idle();
        ListView items = popup(main);
        // The three items are read from the popup adapter, in this order.
        assertEquals("[Settings, About, Other apps]", Arrays.asList(items.getAdapter().getItem(0),
                items.getAdapter().getItem(1), items.getAdapter().getItem(2)).toString());
        // performItemClick with a null view and position 0 picks Settings. The popup is reopened
        // before each further pick.
        items.performItemClick(null, 0, 0);
        assertEquals(Settings.class.getName(), started(main));
        popup(main).performItemClick(null, 1, 0);
        idle();
        assertNotNull(dialogView(main, "infoApp"));
        popup(main).performItemClick(null, 2, 0);
        assertEquals(OtherAppsActivity.class.getName(), started(main));
    }
}
