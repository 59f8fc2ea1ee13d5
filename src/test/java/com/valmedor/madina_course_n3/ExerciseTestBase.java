/*
 * Tests of the lesson exercise screen extend this base. Before each test it clears static app
 * flags and the click throttle, then opens the lesson store. After each test it resets the flags
 * and closes the store. The helpers start a DialogLessonActivity from intent extras, then advance
 * the main looper by 500 ms after each action so posted work runs. The lookup helpers fail the
 * test with an AssertionError when a button or key is missing.
 */
package com.valmedor.madina_course_n3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedor.madina_course_n3.utils.Throttle;

import app.database.LessonStore;
import app.listeners.AppFlags;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts and drives the exercise screen on the shipped database, unshuffled and without delays. */
@RunWith(RobolectricTestRunner.class)
public abstract class ExerciseTestBase {
    /**
     * Opened in setUp and closed in tearDown, so it stays open for exactly one test.
     */
    LessonStore store;

    @Before
    public void setUp() {
        // These are static fields and outlive a single test, so each test sets them again before
        // the store opens and any activity starts.
        AppFlags.disableShuffle = true;
        AppFlags.fastMode = true;
        Throttle.throttled = false;
        store = new LessonStore(RuntimeEnvironment.getApplication());
        store.openDatabase();
    }

    @After
    public void tearDown() {
        // The flags are set back to their defaults so a test class that does not extend this base
        // does not inherit them. The throttle flag is not reset here.
        AppFlags.disableShuffle = false;
        AppFlags.fastMode = false;
        store.closeDatabase();
    }

    /**
     * The extras "lessonNumber" and "lessonType" select what the activity loads. setup() runs the
     * lifecycle through resume, and idle() then runs what that posted.
     */
    static DialogLessonActivity start(String type, int lesson) {
        Intent intent = new Intent().putExtra("lessonNumber", lesson).putExtra("lessonType", type);
        DialogLessonActivity activity = Robolectric.buildActivity(DialogLessonActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs every main-looper task due within the next 500 ms of virtual time, including
        // delayed posts, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static String text(DialogLessonActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(DialogLessonActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The answer button showing this word; with a leading "!" one showing another word. */
    static View choice(DialogLessonActivity activity, String word) {
        for (int row : new int[]{R.id.dialog_cont_top_answers, R.id.dialog_cont_bottom_answers}) {
            ViewGroup group = activity.findViewById(row);
            for (int i = 0; i < group.getChildCount(); i++) {
                String shown = ((TextView) group.getChildAt(i)).getText().toString();
                // Matches when equality and the "!" prefix disagree. "كِتَابٌ" returns the button
                // showing exactly that word, and "!كِتَابٌ" returns the first button showing
                // anything else. replace() strips every "!", not just the leading one.
                if (shown.equals(word.replace("!", "")) != word.startsWith("!")) {
                    return group.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no choice " + word);
    }

    static View key(DialogLessonActivity activity, String letter) {
        // Only the second keyboard row is searched, so letters on other rows fail here.
        ViewGroup line = activity.findViewById(R.id.keyboard_cont_line_2);
        for (int i = 0; i < line.getChildCount(); i++) {
            if (((TextView) line.getChildAt(i)).getText().toString().equals(letter)) {
                return line.getChildAt(i);
            }
        }
        throw new AssertionError("no key " + letter);
    }
}
