/*
 * Robolectric tests for the main screen's extras: the info dialog and info screen, the other-apps
 * list, the review request and the start-up check. Several tests first change the shipped database
 * through MainScreens.db() and close it before any screen reads it. waitBackground() then lets
 * background work and its main-thread callbacks finish before assertions.
 */
package com.valmedor.madina_course_n3;

import static com.valmedor.madina_course_n3.MainScreens.db;
import static com.valmedor.madina_course_n3.MainScreens.idle;
import static com.valmedor.madina_course_n3.MainScreens.start;
import static com.valmedor.madina_course_n3.MainScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.database.LessonStore;
import app.tasks.Task;
import app.tasks.TaskExecutors;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class MainExtrasTest {
    /**
     * Blocks until an empty task on the background executor has run, then idles the main looper so
     * callbacks posted from background work also run.
     */
    private static void waitBackground() throws Exception {
        TaskExecutors.backgroundExecutor.submit(() -> { }).get();
        idle();
    }

    @Test
    public void infoShowsTheInfoArticlesInTheDialogAndOnItsScreen() {
        MainActivity main = start();
        // The info dialog appears on its own at first start, and its visible texts are the title,
        // the body and the close button.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("infoApp");
        assertEquals(Arrays.asList("Arabic lessons", "Arabic lessons: notes, new words and a dialog in every lesson."
                + " The first three lessons are free.", "Close"), texts(dialog.getView()));
        // Recreating the view must leave exactly three texts. That proves articles are not
        // appended again to views that are rebuilt.
        remakeView(dialog);
        assertEquals(3, texts(dialog.getView()).size());
        dialog.getView().findViewById(R.id.lesson_desc_type_button).performClick();
        idle();
        // The close button removes the fragment from the manager, not just its view.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("infoApp"));

        // the info screen shows the same articles, without the close button
        InfoApp info = Robolectric.buildActivity(InfoApp.class).setup().visible().get();
        idle();
        assertEquals(Arrays.asList("Arabic lessons", "Arabic lessons: notes, new words and a dialog in every lesson."
                + " The first three lessons are free."), texts(info.findViewById(R.id.info_cont_view)));
        // The same detach and attach check on the info screen must keep two texts.
        remakeView(info.getSupportFragmentManager().findFragmentById(R.id.info_cont_view));
        assertEquals(2, texts(info.findViewById(R.id.info_cont_view)).size());
    }

    /** The fragment's view made again, as on a return from the back stack. */
    private static void remakeView(Fragment fragment) {
        // commitNow applies each transaction at once. Detach destroys the view and attach rebuilds
        // it.
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
        idle();
    }

    @Test
    public void otherAppsListsTheOtherAppsAndOpensTheTappedLink() {
        LessonStore store = db();
        ContentValues own = new ContentValues();
        own.put("translateRU", "Уроки арабского");
        own.put("translateEN", "Arabic lessons");
        own.put("nameImage", "other_app_alphabet");
        own.put("link", "https://play.google.com/store/apps/details?id=com.valmedor.madina_course_n3");
        ((SQLiteDatabase) store.database).insert("otherApps", null, own);
        // Closed so the activity opens the database itself and sees the inserted row.
        store.closeDatabase();

        RuntimeEnvironment.setFontScale(1.3f);
        OtherAppsActivity apps = Robolectric.buildActivity(OtherAppsActivity.class).setup().visible().get();
        idle();
        // the footer text is scaled by the capped 1.2, like the back button beside it
        TextView footer = apps.findViewById(R.id.footer_rigth_but);
        // The back button is the reference, being the first child of the footer's parent.
        assertEquals(((TextView) ((ViewGroup) footer.getParent()).getChildAt(0)).getTextSize() * 1.2f, footer.getTextSize(), 0.01f);
        RecyclerView list = apps.findViewById(R.id.other_app_recycler);
        assertEquals(Arrays.asList("Arabic alphabet", "Arabic verbs"), texts(list));
        // Position 1 is the second app, and its link is fired as a VIEW intent.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.arabic_verbs", open.getDataString());
    }

    @Test
    public void reviewIsAskedFromAThousandPointsAndRateAppIsWrittenBack() throws Exception {
        LessonStore store = db();
        store.updateLessonScore(5, 1000);  // the last lesson alone reaches the sum
        store.closeDatabase();

        MainActivity main = start();
        waitBackground();
        Intent review = shadowOf(main).getNextStartedActivity();
        // The review flow starts the Play Core dialog wrapper activity once the background check
        // has run.
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), review.getComponent().getClassName());
        // Running the wrapper activity completes the review flow. The account value is then read
        // back after more background work.
        Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, review).setup();
        idle();
        waitBackground();
        store = db();
        assertEquals("no", store.getAccountValue("rateApp", ""));
        store.closeDatabase();
    }

    @Test
    public void updateCheckRunsAtStart() throws Exception {
        // Cleared before start so the value read afterwards was made by this start.
        g4.d.l = null;
        start();
        waitBackground();
        Task request = ((g4.b_2) g4.d.l.q.a_6()).lastRequest;
        // The request must have finished successfully and left no listeners waiting.
        assertTrue(request.isSuccessful());
        assertTrue(request.listenerQueue.listeners.isEmpty());
    }
}
