package com.valmedor.madina_course_n3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmedor.madina_course_n3.utils.Throttle;

import app.database.LessonStore;
import app.lessons.LessonEndFragment;
import app.listeners.AppFlags;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ExerciseJobsTest {
    private LessonStore store;

    @Before
    public void setUp() {
        AppFlags.disableShuffle = true;
        AppFlags.fastMode = true;
        Throttle.throttled = false;
        store = new LessonStore(RuntimeEnvironment.getApplication());
        store.openDatabase();
    }

    @After
    public void tearDown() {
        AppFlags.disableShuffle = false;
        AppFlags.fastMode = false;
        store.closeDatabase();
    }

    static DialogLessonActivity start(String type, int lesson) {
        Intent intent = new Intent().putExtra("lessonNumber", lesson).putExtra("lessonType", type);
        DialogLessonActivity activity = Robolectric.buildActivity(DialogLessonActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static TextView text(DialogLessonActivity activity, int id) {
        return activity.findViewById(id);
    }

    /** The answer button showing this word, or with another word when the word starts with "!". */
    static TextView choice(DialogLessonActivity activity, String word) {
        for (int row : new int[]{R.id.dialog_cont_top_answers, R.id.dialog_cont_bottom_answers}) {
            ViewGroup group = activity.findViewById(row);
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView button = (TextView) group.getChildAt(i);
                boolean same = button.getText().toString().equals(word.replace("!", ""));
                if (same != word.startsWith("!")) {
                    return button;
                }
            }
        }
        throw new AssertionError("no choice " + word);
    }

    @Test
    public void dialogRightAnswerScoresWrongAnswerShowsTheRightOne() {
        DialogLessonActivity activity = start("dialog", 1);
        assertEquals("What is this?", text(activity, R.id.dialog_top_lesson_question).getText().toString());
        click(choice(activity, "مَا"));
        click(choice(activity, "هَذَا"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dialog_cont_true).getVisibility());
        assertEquals("1", text(activity, R.id.dialog_top_current_score).getText().toString());
        assertEquals(1, store.getLessonScore(1));

        click(activity.nextAnswerButton);
        assertEquals("This is a house.", text(activity, R.id.dialog_top_lesson_question).getText().toString());
        click(choice(activity, "هَذَا"));
        click(choice(activity, "!بَيْتٌ"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dialog_cont_false).getVisibility());
        assertEquals("هَذَا بَيْتٌ.", text(activity, R.id.dialog_false_question).getText().toString());
        assertEquals(0, store.getLessonScore(1));
    }

    @Test
    public void wordsAnsweredByChoiceAndByTypingSaveWordScores() {
        DialogLessonActivity activity = start("words", 1);
        assertEquals("house", text(activity, R.id.dialog_top_lesson_question).getText().toString());
        click(choice(activity, "بَيْتٌ"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dialog_cont_true).getVisibility());
        assertEquals(1, store.getWordScore(1));
        assertEquals("1", text(activity, R.id.dialog_progressbar_count).getText().toString());

        store.updateAccount("levelPro", "yes", "TEXT");
        activity = start("words", 1);
        activity.editText.setText("بيت");
        click(activity.findViewById(R.id.keyboard_key_enter));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dialog_cont_true).getVisibility());
        assertEquals(2, store.getWordScore(1));
        assertEquals("2", text(activity, R.id.dialog_top_current_score).getText().toString());
    }

    static TextView key(DialogLessonActivity activity, String letter) {
        for (int row = 1; row <= 4; row++) {
            ViewGroup line = activity.findViewById(activity.customKeyboard.viewId("keyboard_cont_line_" + row));
            for (int i = 0; i < line.getChildCount(); i++) {
                if (line.getChildAt(i) instanceof TextView && ((TextView) line.getChildAt(i)).getText().toString().equals(letter)) {
                    return (TextView) line.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no key " + letter);
    }

    @Test
    public void typingOnTheArabicKeyboardAndPasting() {
        store.updateAccount("levelPro", "yes", "TEXT");
        DialogLessonActivity activity = start("dialog", 1);
        for (String letter : new String[]{"م", "ا", " "}) {
            click(letter.equals(" ") ? activity.findViewById(R.id.keyboard_key_space) : key(activity, letter));
        }
        TextView alif = key(activity, "ا");
        alif.performLongClick();
        click(alif);
        click(((ViewGroup) activity.findViewById(R.id.keyboard_cont_add_buts)).getChildAt(5));
        assertEquals("ما أ", activity.editText.getText().toString());
        click(activity.findViewById(R.id.keyboard_key_backspace));
        assertEquals("ما ", activity.editText.getText().toString());

        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", "ما هذا"));
        click(activity.findViewById(R.id.but_paste));
        click(activity.findViewById(R.id.keyboard_key_enter));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dialog_cont_true).getVisibility());
    }

    @Test
    public void lastAnswerOpensLessonEndWhoseButtonsLeadOn() {
        store.updateAccount("language", "ru", "TEXT");
        store.updateLessonScore(3, 2);
        DialogLessonActivity activity = start("dialog", 3);
        click(choice(activity, "أَهَذَا"));
        click(choice(activity, "نَجْمٌ"));
        LessonEndFragment end = (LessonEndFragment) activity.getSupportFragmentManager().findFragmentByTag("menuEndLevel");
        assertEquals("Диалог пройден", end.titleText.getText().toString());
        assertEquals("Бесплатные уроки закончились. Оплатите курс, чтобы продолжить.", end.descriptionText.getText().toString());
        click(end.buyButton);
        assertEquals(Payment.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(store.isPaymentDone());
        click(end.nextButton);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("lessonNumber", 0));
    }

    @Test
    public void longPressOnTheQuestionMailsAnErrorReport() {
        DialogLessonActivity activity = start("dialog", 1);
        activity.lessonQuestionView.performLongClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String body = Uri.decode(mail.getData().toString());
        assertTrue(body, body.startsWith("mailto:") && body.contains("What is this?") && body.contains("True answer: مَا هَذَا؟"));
    }

    @Test
    public void playPhraseShowsTheAudioPromptAndPlaysTheQuestion() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        store.updateAccount("playPhrase", "yes", "TEXT");
        DialogLessonActivity activity = start("dialog", 1);
        assertEquals(View.GONE, activity.findViewById(R.id.dialog_cont_your_result).getVisibility());
        assertEquals(View.VISIBLE, activity.audioQuestionView.getVisibility());
        for (int i = 0; i < 100 && activity.autoHideHelper.mediaPlayer == null; i++) {
            Thread.sleep(20);
        }
        assertEquals(R.raw.d1_1_a, shadowOf(activity.autoHideHelper.mediaPlayer).getSourceResId());
        assertTrue(activity.autoHideHelper.mediaPlayer.isPlaying());
    }
}
