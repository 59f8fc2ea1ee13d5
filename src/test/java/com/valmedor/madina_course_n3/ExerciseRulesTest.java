/*
 * Checks the rules the exercise jobs depend on, each on a fresh lesson run. These are how typed
 * answers are compared, how buildChoices fills eight slots from a small pool, the zero floor of a
 * word score, and the end panel for the last word point and the last lesson. It also covers reset
 * confirmation, taking back a picked word, and pause and resume. savedState reads the session JSON
 * the activity keeps in the state table under the name dialog.
 */
package com.valmedor.madina_course_n3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.lessons.LessonEndFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The rules the exercise jobs rest on: answer normalising, scoring, end texts, reset, undo, restore. */
public class ExerciseRulesTest extends ExerciseTestBase {
    @Test
    public void typedAnswersIgnoreHarakatPunctuationAndSpacesButNotLetters() {
        store.updateAccount("levelPro", "yes", "TEXT");
        DialogLessonActivity activity = start("dialog", 1);
        // A doubled space between the words still matches the answer.
        activity.editText.setText("ما  هذا");
        click(activity.findViewById(R.id.keyboard_key_enter));
        assertTrue(shown(activity, R.id.dialog_cont_true));
        click(activity.nextAnswerButton);
        // One changed letter in the second word makes the answer wrong.
        activity.editText.setText("هذا بنت");
        click(activity.findViewById(R.id.keyboard_key_enter));
        assertTrue(shown(activity, R.id.dialog_cont_false));
        click(activity.nextAnswerButton);
        // A missing word also makes it wrong.
        activity.editText.setText("هذا");
        click(activity.findViewById(R.id.keyboard_key_enter));
        assertTrue(shown(activity, R.id.dialog_cont_false));
    }

    @Test
    public void aSmallWordPoolFillsWhatItCanAndLeavesTheRestEmpty() throws Exception {
        DialogLessonActivity activity = start("dialog", 1);
        List<?>[] built = new List<?>[1];
        // buildChoices runs on a daemon thread joined for at most 5 s, so a hang makes the checks
        // below fail instead of blocking the run.
        Thread build = new Thread(() -> built[0] = activity.buildChoices("بَيْتٌ", new ArrayList<>(Arrays.asList("مَسْجِدٌ", "قَلَمٌ"))));
        build.setDaemon(true);
        build.start();
        build.join(5000);
        // Slot 0 always holds the right answer.
        assertEquals("بَيْتٌ", built[0].get(0));
        // The two pool words fill slots 1 and 2 in either order, hence the set compare.
        assertEquals(new HashSet<>(Arrays.asList("مَسْجِدٌ", "قَلَمٌ")), new HashSet<>(built[0].subList(1, 3)));
        // The remaining 8 − 1 − 2 = 5 slots are "*".
        assertEquals(Collections.nCopies(5, "*"), built[0].subList(3, 8));
    }

    @Test
    public void wrongAnswersNeverScoreBelowZero() {
        DialogLessonActivity activity = start("words", 1);
        // A wrong answer on a word already at 0 leaves it at 0, both stored and shown.
        click(choice(activity, "!بَيْتٌ"));
        assertEquals(0, store.getWordScore(1));
        assertEquals("0", text(activity, R.id.dialog_top_current_score));
    }

    @Test
    public void lastWordPointEndsWordsLessonAndAgainRestartsIt() {
        // Words 2 to 10 sit at 3 and word 1 at 2, so one right answer lifts word 1 to 3 like the
        // rest and opens the end panel.
        for (int id = 2; id <= 10; id++) {
            store.updateWordScore(id, 3);
        }
        store.updateWordScore(1, 2);
        DialogLessonActivity activity = start("words", 1);
        click(choice(activity, "بَيْتٌ"));
        assertEquals(3, store.getWordScore(1));
        LessonEndFragment end = (LessonEndFragment) activity.getSupportFragmentManager().findFragmentByTag("menuEndLevel");
        assertEquals("Words learned", end.titleText.getText().toString());
        assertEquals("To the dialog", end.nextButton.getText().toString());
        // Again restarts DialogLessonActivity with lessonType words.
        click(end.againButton);
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogLessonActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("words", again.getStringExtra("lessonType"));
    }

    @Test
    public void lastLessonEndHasNoNextButtonAndBuyStaysUnpaid() {
        // A bare FragmentActivity hosts the end fragment alone, with lessonNumber 5 as its only
        // argument.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LessonEndFragment end = new LessonEndFragment();
        Bundle args = new Bundle();
        args.putInt("lessonNumber", 5);
        end.setArguments(args);
        end.show(host.getSupportFragmentManager(), "end");
        idle();
        // For lesson 5 the next button is gone and the text says the course is over.
        assertEquals(View.GONE, end.nextButton.getVisibility());
        assertEquals("That was the last lesson of the course.", end.descriptionText.getText().toString());
        // outside Russian the buy button asks Google Play, whose stand-in has no purchase
        click(end.buyButton);
        // No activity starts and payment stays undone.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(store.isPaymentDone());
    }

    @Test
    public void resetAsksFirstThenClearsTheScoreRestartsTheCheckAndBackOpensTheLessonList() {
        DialogLessonActivity activity = start("dialog", 1);
        click(choice(activity, "مَا"));
        click(choice(activity, "هَذَا"));
        // Reset first opens a confirm dialog; the score stays 1 until its positive button is
        // pressed.
        click(activity.findViewById(R.id.dialog_footer_reset));
        assertEquals(1, store.getLessonScore(1));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, store.getLessonScore(1));
        assertEquals("What is this?", text(activity, R.id.dialog_top_lesson_question));
        click(choice(activity, "مَا"));
        // With one of two words picked, the button reads Check.
        assertEquals("Check", activity.nextAnswerButton.getText().toString());
        click(choice(activity, "هَذَا"));
        assertTrue(shown(activity, R.id.dialog_cont_true));
        assertEquals(1, store.getLessonScore(1));
        click(activity.findViewById(R.id.dialog_top_back));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAPickedWordTakesItBack() {
        DialogLessonActivity activity = start("dialog", 1);
        click(choice(activity, "مَا"));
        // Tapping the first word in the result row undoes the pick.
        click(((ViewGroup) activity.findViewById(R.id.dialog_cont_text_your_result)).getChildAt(0));
        assertEquals(0, activity.answerPage);
        assertTrue(activity.userAnswers.isEmpty());
        // The taken-back word is offered among the choices again.
        choice(activity, "مَا");
    }

    @Test
    public void pauseSavesTheSessionAndResumeRestoresIt() {
        // Built through a controller so that pause and resume can be driven directly.
        ActivityController<DialogLessonActivity> controller = Robolectric.buildActivity(DialogLessonActivity.class,
                new Intent().putExtra("lessonNumber", 1).putExtra("lessonType", "dialog")).setup();
        DialogLessonActivity activity = controller.get();
        idle();
        click(choice(activity, "مَا"));
        click(choice(activity, "هَذَا"));
        click(activity.nextAnswerButton);
        controller.pause();
        // After moving to the second question, pause stores questionIndex 1.
        assertTrue(savedState().contains("\"questionIndex\":1"));
        controller.resume();
        idle();
        // Resume empties the saved value and shows the second question again, still answerable.
        assertEquals("", savedState());
        assertEquals("This is a house.", text(activity, R.id.dialog_top_lesson_question));
        choice(activity, "هَذَا");
    }

    String savedState() {
        // Reads the value column of the state row named dialog straight from the store's database
        // and closes the cursor after reading.
        Cursor row = ((SQLiteDatabase) store.database).rawQuery("SELECT value FROM state WHERE name = 'dialog'", null);
        row.moveToFirst();
        String value = row.getString(0);
        row.close();
        return value;
    }
}
