/*
 * Runs the lesson screen's user jobs end to end through the ExerciseTestBase helpers. The jobs are
 * picking words for a dialog answer, answering words by choice and by typing, typing on the app's
 * Arabic keyboard and pasting, reaching the lesson end, long-pressing the question to mail an
 * error report, and auto-playing the question audio. Each test starts DialogLessonActivity with a
 * lesson type and number, then checks both the views and the scores kept in the store.
 */
package com.valmedor.madina_course_n3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import app.lessons.LessonEndFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The exercise screen's jobs, each from its start on the shipped database. */
public class ExerciseJobsTest extends ExerciseTestBase {
    @Test
    public void dialogRightAnswerScoresWrongAnswerShowsTheRightOne() {
        DialogLessonActivity activity = start("dialog", 1);
        assertEquals("What is this?", text(activity, R.id.dialog_top_lesson_question));
        click(choice(activity, "مَا"));
        click(choice(activity, "!هَذَا"));
        // Picking the second word completes the answer. It is judged wrong, so the false panel
        // shows the right sentence and the stored score stays 0.
        assertTrue(shown(activity, R.id.dialog_cont_false));
        assertEquals("مَا هَذَا؟", text(activity, R.id.dialog_false_question));
        assertEquals(0, store.getLessonScore(1));

        // nextAnswerButton moves on to the second question of the same run.
        click(activity.nextAnswerButton);
        assertEquals("This is a house.", text(activity, R.id.dialog_top_lesson_question));
        click(choice(activity, "هَذَا"));
        click(choice(activity, "بَيْتٌ"));
        assertTrue(shown(activity, R.id.dialog_cont_true));
        assertEquals("هَذَا بَيْتٌ.", text(activity, R.id.dialog_true_your_question));
        // One right answer gives 1 both on screen and in the stored lesson score.
        assertEquals("1", text(activity, R.id.dialog_top_current_score));
        assertEquals(1, store.getLessonScore(1));
    }

    @Test
    public void wordsAnsweredByChoiceAndByTypingSaveWordScores() {
        DialogLessonActivity activity = start("words", 1);
        assertEquals("house", text(activity, R.id.dialog_top_lesson_question));
        click(choice(activity, "بَيْتٌ"));
        assertTrue(shown(activity, R.id.dialog_cont_true));
        assertEquals(1, store.getWordScore(1));
        assertEquals("1", text(activity, R.id.dialog_progressbar_count));

        // With levelPro set, the restarted lesson is answered by typing into editText and pressing
        // enter instead of picking.
        store.updateAccount("levelPro", "yes", "TEXT");
        activity = start("words", 1);
        // Typed without harakat, the word still counts as right, and the word score climbs from 1
        // to 2.
        activity.editText.setText("بيت");
        click(activity.findViewById(R.id.keyboard_key_enter));
        assertTrue(shown(activity, R.id.dialog_cont_true));
        assertEquals(2, store.getWordScore(1));
        assertEquals("2", text(activity, R.id.dialog_top_current_score));
    }

    @Test
    public void typingOnTheArabicKeyboardAndPasting() {
        store.updateAccount("levelPro", "yes", "TEXT");
        DialogLessonActivity activity = start("dialog", 1);
        click(key(activity, "م"));
        click(key(activity, "ا"));
        // Two key clicks leave the cursor after the second letter.
        assertEquals(2, activity.editText.getSelectionStart());
        click(activity.findViewById(R.id.keyboard_key_space));
        // a long press on alif opens its hamza forms; the click that ends it only arms the row
        key(activity, "ا").performLongClick();
        click(key(activity, "ا"));
        // Child 5 of the added row inserts أ, as the text check below shows.
        click(((ViewGroup) activity.findViewById(R.id.keyboard_cont_add_buts)).getChildAt(5));
        assertEquals("ما أ", activity.editText.getText().toString());
        // Backspace removes one character, the hamza form, and keeps the space.
        click(activity.findViewById(R.id.keyboard_key_backspace));
        assertEquals("ما ", activity.editText.getText().toString());

        ((ClipboardManager) activity.getSystemService(ClipboardManager.class))
                .setPrimaryClip(ClipData.newPlainText("", "ما هذا"));
        // The clipboard text is pasted into the answer, and entering it is judged right.
        click(activity.findViewById(R.id.but_paste));
        click(activity.findViewById(R.id.keyboard_key_enter));
        assertTrue(shown(activity, R.id.dialog_cont_true));
    }

    @Test
    public void lastAnswerOpensLessonEndWhoseButtonsLeadOn() {
        // Russian texts are selected, and lesson 3's score is preset to 2 before the run.
        store.updateAccount("language", "ru", "TEXT");
        store.updateLessonScore(3, 2);
        DialogLessonActivity activity = start("dialog", 3);
        click(choice(activity, "أَهَذَا"));
        click(choice(activity, "نَجْمٌ"));
        // The end panel is found by its fragment tag; its title and description come in Russian.
        LessonEndFragment end = (LessonEndFragment) activity.getSupportFragmentManager().findFragmentByTag("menuEndLevel");
        assertEquals("Диалог пройден", end.titleText.getText().toString());
        assertEquals("Бесплатные уроки закончились. Оплатите курс, чтобы продолжить.", end.descriptionText.getText().toString());
        // Buy opens the Payment activity but does not by itself mark the course paid.
        click(end.buyButton);
        assertEquals(Payment.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(store.isPaymentDone());
        click(end.nextButton);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Next leads to MainActivity with the following lesson, 3 + 1 = 4.
        assertEquals(4, next.getIntExtra("lessonNumber", 0));
    }

    @Test
    public void longPressOnTheQuestionMailsAnErrorReportOnTheShownQuestion() {
        DialogLessonActivity activity = start("dialog", 1);
        // The report URI must carry the shown question, its right answer and its id.
        String uri = errorReport(activity);
        assertTrue(uri, uri.startsWith("mailto:") && uri.contains("What is this?") && uri.contains("True answer: مَا هَذَا?"));
        assertTrue(uri, uri.contains("Question id: 1\n"));

        // answered, the screen still shows the question, also after the last one (one wrong: no lesson end)
        click(choice(activity, "!مَا"));
        click(choice(activity, "هَذَا"));
        assertTrue(errorReport(activity).contains("Question id: 1\n"));
        // Each pass moves on and answers the next question. After the fourth, the report names
        // question 4 and its sentence.
        for (String word : new String[]{"بَيْتٌ", "مِفْتَاحٌ", "مَسْجِدٌ"}) {
            click(activity.nextAnswerButton);
            click(choice(activity, "هَذَا"));
            click(choice(activity, word));
        }
        uri = errorReport(activity);
        assertTrue(uri, uri.contains("This is a mosque.") && uri.contains("Question id: 4\n"));
    }

    static String errorReport(DialogLessonActivity activity) {
        // The long press must start a SENDTO intent. Uri.decode turns escapes back into plain text
        // so the asserts can search it.
        activity.lessonQuestionView.performLongClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        return Uri.decode(mail.getData().toString());
    }

    @Test
    public void playPhraseShowsTheAudioPromptAndPlaysTheQuestion() throws Exception {
        // Gives every media source a 300 ms duration and no preparation delay so the shadow player
        // can start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // With playPhrase on, the answer panel stays hidden and the audio prompt button shows.
        store.updateAccount("playPhrase", "yes", "TEXT");
        DialogLessonActivity activity = start("dialog", 1);
        assertFalse(shown(activity, R.id.dialog_cont_your_result));
        assertTrue(shown(activity, R.id.dialog_but_audio_your_question));
        // Polls up to 100 × 20 ms = 2 s and stops as soon as mediaPlayer is set, since it is not
        // set at once.
        for (int i = 0; i < 100 && activity.audioPlayer.mediaPlayer == null; i++) {
            Thread.sleep(20);
        }
        assertEquals(R.raw.d1_1_a, shadowOf(activity.audioPlayer.mediaPlayer).getSourceResId());
        assertTrue(activity.audioPlayer.mediaPlayer.isPlaying());
    }
}
