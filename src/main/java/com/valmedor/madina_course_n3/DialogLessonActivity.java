/*
 * Runs one lesson screen in which the learner rebuilds an Arabic phrase or word, either by tapping
 * answer buttons built from shuffled word pools or by typing it when the store reports pro level.
 * Questions come from the questionsLesson or wordsLesson tables through LessonStore.
 * showCurrentQuestion splits the stored answer into parts, buildChoices makes eight options per
 * part, and showChoices shows one page of options per part while clickButAnswer collects picks
 * into userAnswers. When the pages run out, checkDialogAnswer or checkWordsAnswer compares the
 * answer, markCorrect or revertAnswer updates scores, and advanceProgress opens the end sheet once
 * the score reaches totalItems. onPause writes pools, questions and position as JSON into the
 * state table and sets savedStateFlag, which initScreen reads back on the next resume.
 */
package com.valmedor.madina_course_n3;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.LocaleList;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import audio.AudioPlayer;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valmedor.madina_course_n3.utils.ArabicKeyboard;
import com.valmedor.madina_course_n3.utils.LanguageProvider;
import com.valmedor.madina_course_n3.utils.SpanBuilder;
import com.valmedor.madina_course_n3.utils.TextHelper;
import com.valmedor.madina_course_n3.utils.Throttle;

import app.database.LessonStore;

import app.lessons.LessonEndFragment;
import app.lessons.MenuOpenLessonFragment;

import androidx.appcompat.app.AppCompatActivity;

import entities.DialogState;
import entities.KeyboardKey;
import entities.TouchPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import listeners.AnswerClickListener;
import app.listeners.AppFlags;
import listeners.EditTextAccessibilityDelegate;
import listeners.EditorActionListener;
import listeners.LabelLongClickListener;
import listeners.MeasureAnswersRunnable;
import listeners.RestoreTouchRunnable;
import listeners.ShowResultRunnable;
import listeners.TextLongClickListener;
import listeners.ViewClickListener;
import listeners.ViewLongClickListener;

import com.google.gson.GsonBuilder;

import models.QuestionItem;
import models.LessonChoice;

public class DialogLessonActivity extends AppCompatActivity
{
    public static final int INITIAL_STATE;
    public TextView falseYourQuestionView;
    public TextView falseTitleQuestionView;
    public TextView falseQuestionView;
    public TextView nextAnswerButton;
    public LessonStore database;
    public TextView lessonQuestionView;
    public ProgressDialog loadingDialog;
    /**
     * Milliseconds added to extraDelay to time the redraw after an undo in clickButYourResult;
     * initScreen sets 300, or 1 when AppFlags.fastMode is on.
     */
    public int baseDelay;
    /**
     * Second part of the undo delay: 140 ms, or 1 in fast mode, so the normal total is 300 + 140 =
     * 440 ms.
     */
    public int extraDelay;
    /**
     * Screen position and id of the last tapped answer button, recorded by clickButAnswer from
     * getLocationOnScreen.
     */
    public TouchPoint lastTouch;
    public AudioPlayer audioPlayer;
    public ArabicKeyboard customKeyboard;
    public TextInputEditText editText;
    public String lessonTitle;
    /**
     * Number of lessons from getLessonCount; advanceProgress never unlocks a lesson number above
     * it.
     */
    public int maxLesson;
    public TextView lessonDescView;
    public TextView lessonNameView;
    public TextView audioQuestionView;
    public TextView trueTitleYourQuestionView;
    public TextView trueYourQuestionView;
    public TextView trueTitleQuestionView;
    public TextView falseTitleYourQuestionView;
    /**
     * Replaced in onCreate by the "lessonNumber" intent extra, which defaults to 0 when absent.
     */
    public int lessonNumber = 1;
    /**
     * Compared case-insensitively with "dialog" and "words"; any other value takes neither lesson
     * path in showCurrentQuestion and scores 0 in updateScoreBar.
     */
    public String lessonType = "";
    /**
     * Cleared by every throttled handler that gets through; a handler returns early only when this
     * is already false and Throttle also reports a throttled call.
     */
    public boolean clickReady = true;
    /**
     * Read from the "showHarakat" account value in onResume; when false, every loaded answer and
     * pool word goes through TextHelper.removeVowels.
     */
    public boolean showHarakat = true;
    /**
     * True when the store reports pro level: the learner types the answer in an editor instead of
     * tapping answer buttons.
     */
    public boolean typingMode = false;
    /**
     * Questions of the current lesson, indexed by questionIndex and shuffled unless
     * AppFlags.disableShuffle is set.
     */
    public ArrayList<QuestionItem> questions = new ArrayList<>();
    /**
     * Source words for the wrong options; buildChoices shuffles this list in place each time it is
     * used.
     */
    public ArrayList<String> wordPool = new ArrayList<>();
    /**
     * Extra option words for dialog lessons (the "prefix" rows), appended to wordPool before
     * choices are built and saved separately by onPause.
     */
    public ArrayList<String> distractorPool = new ArrayList<>();
    /**
     * Words picked so far, one per answered page in choice mode; typed submissions append each
     * word as well.
     */
    public ArrayList<String> userAnswers = new ArrayList<>();
    /**
     * The list last drawn by showUserResult; the result panels join it when not in typing mode, so
     * it must be set before an answer is checked.
     */
    public ArrayList<String> lastResultWords = null;
    /**
     * One LessonChoice per part of the expected answer; answerPage selects which one is on screen.
     */
    public ArrayList<LessonChoice> answerChoices = new ArrayList<>();
    /**
     * Undo records read by lastTouchRecord; clickButYourResult removes the newest one and question
     * changes replace the list.
     */
    public ArrayList<TouchPoint> touchHistory = new ArrayList<>();
    /**
     * The expected answer split by splitPhrase; its length is the number of answer pages and
     * bounds the index used by appendPunctuation.
     */
    public String[] correctParts;
    /**
     * Voice file key: the question's voice value, an underscore, then the "typeVoice" account
     * value (default "a").
     */
    public String audioKey;
    public String typedText;
    /**
     * questionIndex selects the question in questions, answerPage the page in answerChoices, and
     * shownQuestionId keeps the database id of the shown question for error reports.
     */
    public int questionIndex, answerPage, shownQuestionId;
    /**
     * currentScore mirrors the stored score; totalItems is the score that ends the lesson (the
     * lesson maximum for dialogs, three points per word for word lessons).
     */
    public int currentScore, totalItems;
    /**
     * Upper bound, 18 from the constructor, on the mark-free length of one row of four options in
     * buildChoices.
     */
    public int maxWordLength;
    /**
     * Insertion index in editText for the custom keyboard; key handlers advance or reduce it after
     * each edit.
     */
    public int caretPosition;
    public int selectionEnd;
    public Boolean clickLock;
    public boolean customKeyboardEnabled;
    public boolean pausedOnce;
    public boolean savedStateFlag;
    public boolean answered;
    public boolean pendingReplace;
    /**
     * Custom keyboard state: 1 means the extra-key container is open and the next tap closes it, 2
     * becomes 1 on the next tap, and 0 lets key taps insert text.
     */
    public int keyboardMode;
    public final AnimatorSet animatorSet;
    public boolean buttonsMeasured;
    /**
     * Text-size multiplier: attachBaseContext sets it to the stored scale capped at 1.14, and
     * answer and result views multiply their pixel size by it.
     */
    public float fontScale;
    /**
     * Trimmed expected answer of the shown question, included in error reports.
     */
    public String trueAnswer;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Redraws the row of picked words: it clears the result container, adds one TextView per word
     * with the punctuation of the matching expected part, and arranges them with a
     * ConstraintLayout Flow laid out right to left. lastResultWords is updated on every call, even
     * when nothing is drawn.
     */
    public final void showUserResult(ArrayList<String> words, Boolean isSelection) {
        clearResultViews();
        ArrayList<Integer> createdViewIds = new ArrayList<>();
        // Single-part answers draw no word row; only lastResultWords is recorded for them.
        if (correctParts.length != 1) {
            for (int index = 0; index < words.size(); index++) {
                // appendPunctuation reads correctParts at the same index, so words must not
                // outnumber the expected parts.
                String formattedWord = appendPunctuation(words.get(index), index);
                TextView wordView = new TextView(this);
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-2, -2);
                params.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                wordView.setLayoutParams(params);
                // View ids come from resource names dialog_but_result_1, dialog_but_result_2 and
                // so on; a missing name makes getIdentifier return 0.
                String resourceId = "dialog_but_result_" + (index + 1);
                wordView.setId(getResources().getIdentifier(resourceId, "id", getPackageName()));
                wordView.setBackground(ContextCompat.getDrawable(this, R.drawable.white_rounded_corner));
                wordView.setTypeface(ResourcesCompat.getFont(this, R.font.aaa_golden_lotus));
                wordView.setMinWidth(40);
                wordView.setPadding(20, 20, 20, 0);
                wordView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                wordView.setTextColor(ContextCompat.getColor(this, R.color.dialog_black_text));
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel size times
                // fontScale is used as is.
                wordView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.lesson_dialog_requests_arabic_720) * fontScale);
                wordView.setOnClickListener(new ViewClickListener(this, 0));
                wordView.setOnLongClickListener(new ViewLongClickListener(this, 3));
                wordView.setText(formattedWord);
                wordView.setVisibility(View.VISIBLE);
                ((ConstraintLayout) findViewById(R.id.dialog_cont_text_your_result)).addView(wordView);
                createdViewIds.add(wordView.getId());
            }
            // On an undo call (isSelection false) the last pick is dropped after the views were
            // built; with one word or none a new empty list is assigned, otherwise the last
            // element is removed.
            if (!isSelection) {
                if (userAnswers.size() == 1) {
                    userAnswers = new ArrayList<>();
                } else if (userAnswers.size() < 2) {
                    userAnswers = new ArrayList<>();
                } else {
                    userAnswers.remove(userAnswers.size() - 1);
                }
            }
            // Flow arranges its children by integer id, so the collected ids are copied into a
            // plain array.
            int[] referencedIds = new int[createdViewIds.size()];
            for (int i = 0; i < referencedIds.length; i++) {
                referencedIds[i] = createdViewIds.get(i);
            }
            ConstraintLayout container = (ConstraintLayout) findViewById(R.id.dialog_cont_text_your_result);
            int containerId = container.getId();
            Flow flowLayout = new Flow(this);
            ConstraintLayout.LayoutParams flowParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, -2);
            flowParams.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            flowParams.startToStart = containerId;
            flowParams.endToEnd = containerId;
            flowParams.topToTop = containerId;
            flowParams.horizontalBias = 1.0f;
            flowLayout.setLayoutParams(flowParams);
            // Orientation 0 is horizontal, vertical align 3 is baseline and wrap mode 2 is aligned
            // wrapping, so words flow in rows and wrap onto new lines.
            flowLayout.setOrientation(0);
            flowLayout.setReferencedIds(referencedIds);
            flowLayout.setHorizontalGap(10);
            flowLayout.setVerticalAlign(3);
            flowLayout.setVerticalGap(10);
            flowLayout.setWrapMode(2);
            flowLayout.setId(R.id.dialog_flow);
            container.addView(flowLayout);
            // The newest word's view; when there is one id both branches pick the same element.
            int lastViewId = referencedIds.length > 1 ? referencedIds[referencedIds.length - 1] : referencedIds[0];
            // Passing true sets the newest word view to INVISIBLE; on a selection a
            // ShowResultRunnable with its id is posted to the container so it runs after the new
            // layout pass.
            setResultVisible(lastViewId, true);
            if (correctParts.length > 1 && isSelection) {
                ConstraintLayout resultContainer = findViewById(R.id.dialog_cont_text_your_result);
                resultContainer.post(new ShowResultRunnable(this, lastViewId));
            }
        }
        lastResultWords = words;
    }

    /**
     * Pro-level lessons go straight to initScreen. Otherwise four invisible sample buttons are
     * added, the first three with resource ids 1 to 3 and the fourth with a generated id (index
     * -1), a loading dialog is shown, and a MeasureAnswersRunnable gets the fourth and first
     * buttons.
     */
    public final void prepareAnswers() {
        ArrayList<Integer> buttonIds;
        if (database.isProLevel()) {
            initScreen();
        } else {
            buttonsMeasured = false;
            buttonIds = new ArrayList<>();
            // Invisible sample buttons that are measured before the real answers are shown
            String[] sampleOptions = {"\u0633\u0631", "\u0633\u0631", "\u0633\u0631",
                    "\u0633\u064a\u0628\u0644\u0627\u062a"};
            clearChoices();
            for (int i = 0; i < 4; ++i) {
                int buttonId = i == 3 ? -1 : (i + 1);
                int id = addAnswerButton(buttonId, sampleOptions[i], "dialog_cont_top_answers", false);
                buttonIds.add(id);
            }
            final TextView leftButton = findViewById(buttonIds.get(3));
            final TextView centerButton = findViewById(buttonIds.get(0));
            // measure(0, 0) passes UNSPECIFIED for both dimensions, giving the button's
            // unconstrained size.
            leftButton.measure(0, 0);
            loadingDialog.setMessage("Loading");
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setIndeterminate(true);
            loadingDialog.show();
            // Posting puts the measurement after the pending layout pass, when the sample buttons
            // are attached and sized.
            leftButton.post(new MeasureAnswersRunnable(this, leftButton, centerButton));
        }
    }

    /**
     * Treats scoreAmount reaching totalItems as the end of the lesson; otherwise it only moves the
     * progress bar. With totalItems still 0 any score counts as complete.
     */
    public final void advanceProgress(int scoreAmount) {
        boolean isComplete = scoreAmount >= totalItems;
        if (isComplete) {
            hideWrongPanel();
            hideCorrectPanel();
            // Dialog lessons, and word lesson 1, reload their questions and unlock the next
            // lesson; other word lessons only show the end sheet.
            if (isDialogLesson() || lessonNumber == 1) {
                LessonEndFragment levelCompleteDialog = new LessonEndFragment();
                Bundle bundleData = new Bundle();
                bundleData.putBoolean("isWords", isWordsLesson());
                bundleData.putInt("lessonNumber", lessonNumber);
                levelCompleteDialog.setArguments(bundleData);
                // Not cancelable, so back or an outside tap cannot dismiss the end-of-level sheet.
                levelCompleteDialog.setCancelable(false);
                levelCompleteDialog.show(getSupportFragmentManager(), "menuEndLevel");
                if (isDialogLesson()) {
                    // The question list is rebuilt right away so the lesson can continue behind
                    // the non-cancelable sheet.
                    loadDialogQuestions();
                } else {
                    loadWordQuestions();
                }

                // Example: with maxLesson 20 and lessonNumber 19, lesson 20 is unlocked; at lesson
                // 20 the number stays 20 and the next check skips the update.
                int nextLessonNumber = lessonNumber + 1;
                if (nextLessonNumber > maxLesson) {
                    nextLessonNumber = lessonNumber;
                }
                if (lessonNumber != maxLesson) {
                    LessonStore dbStore = database;
                    ContentValues values = new ContentValues();
                    values.put("openLesson", 1);
                    String nextLessonKey = "" + nextLessonNumber;
                    String[] whereArgs = new String[]{nextLessonKey};
                    ((SQLiteDatabase) dbStore.database).update("lessonsScore", values, "lessonNumber == ?", whereArgs);
                }
            } else {
                LessonEndFragment endLessonDialog = new LessonEndFragment();
                Bundle bundleData = new Bundle();
                bundleData.putBoolean("isWords", isWordsLesson());
                bundleData.putInt("lessonNumber", lessonNumber);
                endLessonDialog.setArguments(bundleData);
                endLessonDialog.setCancelable(false);
                endLessonDialog.show(getSupportFragmentManager(), "menuEndLevel");
            }
        } else {
            ProgressBar progressBar = findViewById(R.id.dialog_progressbar);
            progressBar.setMax(totalItems);
            progressBar.setProgress(scoreAmount);
            // A score of 0 still gets secondary progress 1; any other score uses the score itself.
            progressBar.setSecondaryProgress(scoreAmount == 0 ? 1 : scoreAmount);
        }
        // Runs on both branches and rereads the stored score, overwriting whatever the bar was
        // just given.
        updateScoreBar();
    }

    /**
     * The "playPhrase" account value, "no" by default, switches between showing the result panel
     * and showing the audio question button.
     */
    public final void updatePlayPhraseVisibility() {
        LinearLayout yourResultPanel = findViewById(R.id.dialog_cont_your_result);
        String settingValue = database.getAccountValue("playPhrase", "no");
        Boolean isMonologue = settingValue.equals("yes");
        if (isMonologue) {
            yourResultPanel.setVisibility(View.GONE);
            audioQuestionView.setVisibility(View.VISIBLE);
        } else {
            yourResultPanel.setVisibility(View.VISIBLE);
            audioQuestionView.setVisibility(View.GONE);
        }
    }

    /**
     * Compares userAnswers with correctParts part by part, stopping at the first mismatch, after
     * the same alef normalisation, symbol clearing, mark removal and trim on both sides.
     */
    public final void checkDialogAnswer() {
        clearChoices();
        touchHistory = new ArrayList<>();
        ArrayList<String> typedParts = userAnswers;
        String[] expectedParts = correctParts;
        boolean allMatch = true;
        int matchCount = 0;
        // The loop indexes expectedParts by the typed position, so userAnswers must not be longer
        // than correctParts.
        while (matchCount < typedParts.size()) {
            String typed = TextHelper.normalizeAlef(typedParts.get(matchCount));
            String typedNoHarakats = TextHelper.clearSymbols(typed, false);
            String typedClean = TextHelper.removeMarks(typedNoHarakats).trim();
            String expected = TextHelper.normalizeAlef(expectedParts[matchCount]);
            String expectedNoHarakats = TextHelper.clearSymbols(expected, false);
            String expectedClean = TextHelper.removeMarks(expectedNoHarakats).trim();
            if (!typedClean.equals(expectedClean)) {
                allMatch = false;
                break;
            }
            ++matchCount;
        }
        // Both conditions are needed: every picked part matched, and as many parts were picked as
        // expected. Example: three expected parts and two matching picks give matchCount 2, so the
        // answer counts as wrong.
        if (allMatch && matchCount == expectedParts.length) {
            // Scoring runs before the panel is filled, so questionIndex and the progress bar are
            // already updated when the result shows.
            markCorrect();
            LinearLayout correctPanel = findViewById(R.id.dialog_cont_true);
            answered = true;
            correctPanel.setVisibility(View.VISIBLE);
            nextAnswerButton.setText(translate("dialog_but_next_q"));
            // The "nextQ" tag makes the next press of this button load the next question in
            // clickButShowAnswer.
            nextAnswerButton.setTag("nextQ");
            nextAnswerButton.setVisibility(View.VISIBLE);
            showCorrectAnswer();
        } else {
            revertAnswer();
            LinearLayout incorrectPanel = findViewById(R.id.dialog_cont_false);
            answered = true;
            incorrectPanel.setVisibility(View.VISIBLE);
            nextAnswerButton.setText(translate("dialog_but_next_q"));
            nextAnswerButton.setTag("nextQ");
            nextAnswerButton.setVisibility(View.VISIBLE);
            showWrongAnswer();
        }
    }

    /**
     * Splits typedText on single spaces and compares each token, after TextHelper.normalize, with
     * the matching expected part, ignoring case. Tokens beyond the expected parts pass only when
     * they normalise to empty; afterwards typedText is replaced by its normalised form.
     */
    public final void checkWordsAnswer() {
        String typedWords = this.typedText;
        String[] tokens = typedWords.split(" ");
        StringBuilder accumulated = new StringBuilder();
        // split(" ") returns an empty array only for text made of spaces alone (an empty string
        // still gives one empty token), so such input fails. Example: "   " fails, while "" is
        // compared as one empty token.
        boolean allMatch = tokens.length != 0;
        int tokenIndex = 0;
        while (tokenIndex < tokens.length) {
            String currentToken = TextHelper.normalize(tokens[tokenIndex]);
            // Example: expected {A, B} and typed "A B C" fail on C, while a trailing empty token
            // from a double space is skipped.
            if (tokenIndex >= correctParts.length) {
                if (currentToken.length() == 0) {
                    ++tokenIndex;
                    continue;
                }
                allMatch = false;
                break;
            }
            String correctToken = TextHelper.normalize(correctParts[tokenIndex]);
            if (currentToken.equalsIgnoreCase(correctToken)) {
                if (accumulated.length() == 0) {
                    accumulated = new StringBuilder(tokens[tokenIndex]);
                    ++tokenIndex;
                    continue;
                }
                accumulated.append(" ").append(tokens[tokenIndex]);
                ++tokenIndex;
                continue;
            }
            allMatch = false;
            break;
        }
        // Fewer typed words than expected fail, unless the missing parts clean to empty.
        for (; allMatch && tokenIndex < correctParts.length; ++tokenIndex) {
            if (TextHelper.normalize(correctParts[tokenIndex]).length() != 0) allMatch = false;
        }

        // A second pass rebuilds the typed text from normalised tokens joined by single spaces, so
        // the panels show the normalised form.
        String fullTypedText = this.typedText;
        String[] fullTokens = fullTypedText.split(" ");
        StringBuilder joinedAnswer = new StringBuilder();
        int position = 0;
        while (position < fullTokens.length) {
            String cleaned = TextHelper.normalize(fullTokens[position]);
            if (position == 0) {
                joinedAnswer = new StringBuilder(cleaned);
            } else {
                joinedAnswer.append(" ").append(cleaned);
            }
            ++position;
        }
        // Empty joined text leaves typedText unchanged.
        if (joinedAnswer.length() > 0) {
            appendToAnswer(joinedAnswer.toString(), true);
        }
        if (allMatch) {
            markCorrect();
            LinearLayout correctPanel = findViewById(R.id.dialog_cont_true);
            answered = true;
            correctPanel.setVisibility(View.VISIBLE);
            nextAnswerButton.setText(translate("dialog_but_next_q"));
            nextAnswerButton.setTag("nextQ");
            nextAnswerButton.setVisibility(View.VISIBLE);
            showCorrectAnswer();
        } else {
            revertAnswer();
            LinearLayout incorrectPanel = findViewById(R.id.dialog_cont_false);
            answered = true;
            incorrectPanel.setVisibility(View.VISIBLE);
            nextAnswerButton.setText(translate("dialog_but_next_q"));
            nextAnswerButton.setTag("nextQ");
            nextAnswerButton.setVisibility(View.VISIBLE);
            showWrongAnswer();
        }
    }

    /**
     * Cleans the typed text, stores it as the full answer and also appends each word to
     * userAnswers, then hides the editor and input method and checks the answer. A null anchor
     * means the custom keyboard's enter key called it, so the custom keyboard view is hidden
     * instead of the system input method.
     */
    public final void submitTyped(TextView anchor, String rawInput) {
        String withSpaces = TextHelper.removeMarks(rawInput);
        String normalizedInput = TextHelper.normalizeAlef(withSpaces);
        // Runs of two or more spaces collapse to one, so splitting below gives no empty words from
        // doubled spaces.
        String trimmedSpaces = normalizedInput.replaceAll("[ ]{2,}", " ");
        appendToAnswer(trimmedSpaces, true);
        String[] splitWords = trimmedSpaces.split(" ");
        for (String word : splitWords) {
            appendToAnswer(word, false);
        }
        hideEditor();
        if (anchor == null) {
            customKeyboard.keyboardView.setVisibility(View.GONE);
        } else {
            // The system input method is hidden using the anchor's window token.
            InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
        }
        checkWordsAnswer();
        LinearLayout answersFooter = findViewById(R.id.dialog_footer);
        answersFooter.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one answer button, adds it to the LinearLayout whose resource name is given and
     * returns its view id. The tag holds buttonIndex, which clickButAnswer maps back to option1 to
     * option8.
     */
    public final int addAnswerButton(int buttonIndex, String text, String parentLayoutIdName, boolean isVisible) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        TextView buttonView = new TextView(this);
        // Indexes 1 and 5 start the top and bottom rows in showChoices, so they get no start
        // margin.
        if (buttonIndex != 1 && buttonIndex != 5) {
            layoutParams.setMarginStart(20);
        }
        buttonView.setLayoutParams(layoutParams);
        int viewId;
        // Index -1 has no matching dialog_bottom_answer resource, so it gets a generated id.
        if (buttonIndex == -1) {
            viewId = View.generateViewId();
        } else {
            String buttonViewIdName = "dialog_bottom_answer" + buttonIndex;
            viewId = getResources().getIdentifier(buttonViewIdName, "id", getPackageName());
        }
        buttonView.setId(viewId);
        buttonView.setBackgroundResource(R.drawable.white_rounded_corner);
        buttonView.setTypeface(ResourcesCompat.getFont(this, R.font.aaa_golden_lotus));
        buttonView.setMinWidth(40);
        buttonView.setPadding(20, 12, 20, 0);
        buttonView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        buttonView.setTextColor(ContextCompat.getColor(this, R.color.dialog_black_text));
        buttonView.setTextSize(0, getResources().getDimensionPixelSize(R.dimen.lesson_dialog_requests_arabic_720) * fontScale);
        buttonView.setTag(buttonIndex);
        buttonView.setOnClickListener(new AnswerClickListener(this, 0));
        buttonView.setOnLongClickListener(new LabelLongClickListener(this, 3));
        buttonView.setText(text);
        if (isVisible) {
            buttonView.setVisibility(View.VISIBLE);
        } else {
            buttonView.setVisibility(View.INVISIBLE);
        }
        // The parent name must resolve to a LinearLayout in the current layout, or addView is
        // called on null.
        int parentResourceId = getResources().getIdentifier(parentLayoutIdName, "id", getPackageName());
        LinearLayout parentLayout = findViewById(parentResourceId);
        parentLayout.addView(buttonView);
        return buttonView.getId();
    }

    /**
     * Same tap filter as the other handlers, with a 150 ms window, then plays the question audio.
     */
    public void clickAudioQuestion(View view) {
        if (!clickReady && Throttle.isThrottled(150)) {
            return;
        }
        clickReady = false;
        playAudio();
    }

    /**
     * Reads every questionsLesson row of the current lesson, taking the translation column for the
     * app language. Example: language "en" selects column "translationEN". questionIndex is not
     * reset here; callers reset it.
     */
    public final void loadDialogQuestions() {
        LessonStore questionStore = database;
        int selectedLesson = lessonNumber;
        boolean useHarakats = showHarakat;
        ArrayList<QuestionItem> results = new ArrayList<>();
        LanguageProvider provider = new LanguageProvider((Context) questionStore.context);
        String languageCode = provider.getLanguage().toUpperCase();
        String[] columns = new String[]{"_id", "translation" + languageCode, "wordHarakat", "voice"};
        String[] args = new String[]{"" + selectedLesson};
        Cursor cursor = ((SQLiteDatabase) questionStore.database).query("questionsLesson", columns, "lessonNumber == ?", args, null, null, null);
        while (cursor.moveToNext()) {
            int itemId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            String translation = cursor.getString(cursor.getColumnIndexOrThrow("translation" + languageCode));
            String wordHarakat = cursor.getString(cursor.getColumnIndexOrThrow("wordHarakat"));
            String voice = cursor.getString(cursor.getColumnIndexOrThrow("voice"));
            // With harakat display off, the stored answer loses its vowel marks before it is split
            // or compared.
            if (!useHarakats) {
                wordHarakat = TextHelper.removeVowels(wordHarakat);
            }
            QuestionItem article = new QuestionItem(itemId, translation, wordHarakat, voice);
            results.add(article);
        }
        cursor.close();
        boolean shuffle = !AppFlags.disableShuffle;
        if (shuffle) {
            Collections.shuffle(results);
        }
        questions = results;
    }

    /**
     * Loads the word questions of the lesson whose score is below 3, the cap that markCorrect and
     * revertAnswer keep. When every word has reached 3, it falls back to the first word of the
     * lesson only, so the lesson keeps running with a single question.
     */
    public final void loadWordQuestions() {
        LessonStore wordStore = database;
        int selectedLesson = lessonNumber;
        boolean showHarakats = showHarakat;
        ArrayList<QuestionItem> questionList = new ArrayList<>();
        LanguageProvider provider = new LanguageProvider((Context) wordStore.context);
        String languageCode = provider.getLanguage().toUpperCase();
        String[] columns = new String[]{"_id", "wordHarakat", "translation" + languageCode, "voice"};
        String lessonArg = String.valueOf(selectedLesson);
        String scoreArg = String.valueOf(3);
        String[] queryArgs = new String[]{lessonArg, scoreArg};
        Cursor wordsCursor = ((SQLiteDatabase) wordStore.database).query("wordsLesson", columns, "lessonNumber == ? AND score < ?", queryArgs, null, null, null);
        while (wordsCursor.moveToNext()) {
            String wordHarakat = wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("wordHarakat"));
            int wordId = wordsCursor.getInt(wordsCursor.getColumnIndexOrThrow("_id"));
            String translation = wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("translation" + languageCode));
            String voice = wordsCursor.getString(wordsCursor.getColumnIndexOrThrow("voice"));
            if (!showHarakats) {
                wordHarakat = TextHelper.removeVowels(wordHarakat);
            }
            QuestionItem item = new QuestionItem(wordId, translation, wordHarakat, voice);
            questionList.add(item);
        }
        wordsCursor.close();
        if (questionList.size() == 0) {
            LessonStore fallbackStore = database;
            int fallbackLesson = lessonNumber;
            boolean fallbackHarakat = showHarakat;
            ArrayList<QuestionItem> fallbackQuestions = new ArrayList<>();
            LanguageProvider fallbackProvider = new LanguageProvider((Context) fallbackStore.context);
            String fallbackLanguage = fallbackProvider.getLanguage().toUpperCase();
            String[] fallbackColumns = new String[]{"_id", "wordHarakat", "translation" + fallbackLanguage, "voice"};
            String fallbackArg = String.valueOf(fallbackLesson);
            String[] fallbackQueryArgs = new String[]{fallbackArg};
            Cursor fallbackCursor = ((SQLiteDatabase) fallbackStore.database).query("wordsLesson", fallbackColumns, "lessonNumber == ?", fallbackQueryArgs, null, null, null);
            // Only the first row of the fallback query is read, even when the lesson has more
            // words.
            fallbackCursor.moveToFirst();
            int total = fallbackCursor.getCount();
            if (total > 0) {
                String fallbackWordHarakat = fallbackCursor.getString(fallbackCursor.getColumnIndexOrThrow("wordHarakat"));
                int fallbackWordId = fallbackCursor.getInt(fallbackCursor.getColumnIndexOrThrow("_id"));
                String fallbackTranslation = fallbackCursor.getString(fallbackCursor.getColumnIndexOrThrow("translation" + fallbackLanguage));
                String fallbackVoice = fallbackCursor.getString(fallbackCursor.getColumnIndexOrThrow("voice"));
                if (!fallbackHarakat) {
                    fallbackWordHarakat = TextHelper.removeVowels(fallbackWordHarakat);
                }
                QuestionItem fallbackItem = new QuestionItem(fallbackWordId, fallbackTranslation, fallbackWordHarakat, fallbackVoice);
                fallbackQuestions.add(fallbackItem);
            }
            fallbackCursor.close();
            questionList = fallbackQuestions;
        }
        boolean shuffle = !AppFlags.disableShuffle;
        if (shuffle) {
            Collections.shuffle(questionList);
        }
        questions = questionList;
    }

    /**
     * Applies a wrong answer. Dialog lessons lose one lesson point, floored at 0, and move to the
     * next index; word lessons lower the word's score, floored at 0 and capped at 3, and drop the
     * question from the list. Example: word score 2 becomes 1, and 0 stays 0.
     */
    public final void revertAnswer() {
        int newScore = 0;
        if (isDialogLesson()) {
            newScore = Math.max(currentScore - 1, 0);
            currentScore = newScore;
            database.updateLessonScore(lessonNumber, newScore);
            if (newScore < 0) {
                questionIndex = 0;
            } else {
                questionIndex++;
            }
        } else if (isWordsLesson()) {
            // The word is read before removeQuestion shifts the list.
            QuestionItem currentItem = questions.get(questionIndex);
            int wordId = currentItem.id;
            int rawScore = database.getWordScore(wordId);
            newScore = rawScore - 1;
            if (newScore >= 0) {
                if (newScore > 3) {
                    removeQuestion(questionIndex);
                    newScore = 3;
                } else {
                    removeQuestion(questionIndex);
                }
            } else {
                newScore = 0;
                removeQuestion(questionIndex);
            }
            updateWordsProgress(newScore);
            currentScore = newScore;
            database.updateWordScore(wordId, newScore);
            // advanceProgress gets the lesson's total of word scores, not the score of this word.
            newScore = database.getLessonTotalScore(lessonNumber);
        }
        advanceProgress(newScore);
    }

    /**
     * Drops the current question so the next one slides into the same index. Callers pass
     * this.questionIndex, so the assignment keeps the index where it was. An already empty list is
     * reloaded and its first question shown.
     */
    public final void removeQuestion(int questionIndex) {
        int questionsRemaining = questions.size();
        if (questionsRemaining == 0) {
            if (isDialogLesson()) {
                loadDialogQuestions();
            } else {
                loadWordQuestions();
            }
            showCurrentQuestion();
        } else {
            questions.remove(this.questionIndex);
            this.questionIndex = questionIndex;
        }
    }

    /**
     * Fills the wrong-answer panel: the expected answer is rebuilt from correctParts with symbols
     * cleared and punctuation added back, and the learner's answer is the typed text or the joined
     * picks.
     */
    public final void showWrongAnswer() {
        StringBuilder formattedAnswer = new StringBuilder();
        String[] parts = correctParts;
        TextView dialogYourQuestion = findViewById(R.id.dialog_false_your_question);
        TextView dialogQuestion = findViewById(R.id.dialog_false_question);
        for (int index = 0; index < parts.length; index++) {
            String part = parts[index];
            String noPunctuation = TextHelper.clearSymbols(part, false);
            formattedAnswer.append(" ").append(appendPunctuation(noPunctuation, index));
        }
        // In choice mode lastResultWords must already be set by showUserResult, since joinAnswers
        // walks it.
        String shownAnswer = typingMode ? typedText : joinAnswers(lastResultWords);
        // A fixed substitution of one letter sequence for another, applied to the displayed text
        // only.
        shownAnswer = shownAnswer.trim().replaceAll("\u0627\u0644\u0644\u0647", "\u0627\u0644\u0644\u0651\u0647");
        dialogYourQuestion.setText(shownAnswer);
        String correctAnswer = formattedAnswer.toString();
        correctAnswer = correctAnswer.trim().replaceAll("\u0627\u0644\u0644\u0647", "\u0627\u0644\u0644\u0651\u0647");
        dialogQuestion.setText(correctAnswer);
        ImageView falseTranslateIcon = findViewById(R.id.dialog_false_translate);
        falseTranslateIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the learner's answer with the same joining and substitution as the wrong-answer panel.
     */
    public final void showCorrectAnswer() {
        TextView trueYourQuestion = findViewById(R.id.dialog_true_your_question);
        String shownAnswer = typingMode ? typedText : joinAnswers(lastResultWords);
        shownAnswer = shownAnswer.trim().replaceAll("\u0627\u0644\u0644\u0647", "\u0627\u0644\u0644\u0651\u0647");
        trueYourQuestion.setText(shownAnswer);
        ImageView trueTranslateIcon = findViewById(R.id.dialog_true_translate);
        trueTranslateIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Sets up the answer editor. With the custom keyboard the system soft input is suppressed and
     * taps go to a ViewClickListener; otherwise the system input method gets an Arabic locale hint
     * and the editor's action key triggers EditorActionListener.
     */
    public final void setupEditText() {
        TextInputLayout inputLayout = findViewById(R.id.filledTextField);
        inputLayout.setHint(translate("inputHint"));
        if (customKeyboardEnabled) {
            editText.setShowSoftInputOnFocus(false);
            // 144 equals InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, given to the editor while
            // the system soft input stays suppressed.
            editText.setInputType(144);
            editText.setFocusable(true);
            editText.setCursorVisible(true);
            editText.setHovered(true);
            editText.setOnClickListener(new ViewClickListener(this, 3));
            editText.setAccessibilityDelegate(new EditTextAccessibilityDelegate(this));
            LinearLayout editorContainer = (LinearLayout) findViewById(R.id.dialog_cont_editor_text);
            editorContainer.setPadding(0, 0, 0, 0);
        } else {
            // Locale hints are applied on API 24 to 29 only.
            if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT <= 29) {
                LocaleList locale = new LocaleList(new Locale("ar", "SA"));
                editText.setImeHintLocales(locale);
            }
            editText.setOnEditorActionListener(new EditorActionListener(this));
        }
    }

    /**
     * Builds eight options for one expected part: all slots start as "*", the cleaned target goes
     * into slot 0, and the slots are shuffled (unless AppFlags.disableShuffle) so the target lands
     * anywhere. Pool words then fill the other slots, skipping the target, empty words, words
     * contained in an existing option, and words that would make a row too long. Slots that stay
     * "*" are skipped when the buttons are drawn.
     */
    public final ArrayList<String> buildChoices(String targetWord, ArrayList<String> wordBank) {
        String placeholder = "*";
        String[] placeholdersArray = new String[]{placeholder, placeholder, placeholder,
                placeholder, placeholder, placeholder, placeholder, placeholder};
        ArrayList<String> choices = new ArrayList<>(Arrays.asList(placeholdersArray));
        int maxLen = maxWordLength;
        String cleanTarget = TextHelper.clearSymbols(targetWord, false);
        cleanTarget = TextHelper.normalizeAlef(cleanTarget);
        choices.set(0, cleanTarget);
        if (!AppFlags.disableShuffle) {
            Collections.shuffle(choices);
        }
        // The caller's pool is shuffled in place, so wordPool's order changes on each call.
        Collections.shuffle(wordBank);
        int bankIndex = 0;
        int choiceIndex = 0;
        int poolPasses = 0;
        // Runs until bankIndex passes 7. It cycles the pool with choiceIndex, stepping bankIndex
        // back when the pool wraps; after eight passes over the pool the slots left keep "*", so a
        // pool with too few distinct fitting words ends too. An empty pool throws on get(0).
        while (bankIndex <= 7 && poolPasses < 8) {
            String rawWordEntry = wordBank.get(choiceIndex);
            String[] parts = rawWordEntry.split(" ");
            // Only the first space-separated word of a pool entry is offered.
            rawWordEntry = parts[0];
            String cleanWord = TextHelper.clearSymbols(rawWordEntry, false);
            cleanWord = TextHelper.normalizeAlef(cleanWord);
            if (!cleanTarget.equals(cleanWord) && !cleanWord.equals("")) {
                boolean duplicateFound = false;
                for (String existing : choices) {
                    String existingClean = TextHelper.clearSymbols(TextHelper.removeMarks(existing), false);
                    String cleanWordStripped = TextHelper.clearSymbols(TextHelper.removeMarks(cleanWord), false);
                    // Substring test: a candidate is rejected if any current option contains it.
                    // Example: "ab" is rejected while "abc" is an option.
                    if (existingClean.contains(cleanWordStripped)) {
                        duplicateFound = true;
                        break;
                    }
                }
                if (!duplicateFound) {
                    // When the slot holds the target, no pool word is consumed and the loop moves
                    // to the next slot.
                    String currentSlot = choices.get(bankIndex);
                    if (!currentSlot.equals(cleanTarget)) {
                        int lengthBeforeSwap = 0;
                        // The sum is taken over the row of slots 0 to 3 or slots 4 to 7, counting
                        // each "*" still in place as one character.
                        if (bankIndex < 5) {
                            for (int i = 0; i < 4; i++) {
                                lengthBeforeSwap += TextHelper.removeMarks(choices.get(i)).length();
                            }
                        } else {
                            for (int i = 4; i < choices.size(); i++) {
                                lengthBeforeSwap += TextHelper.removeMarks(choices.get(i)).length();
                            }
                        }
                        int swapLength = TextHelper.removeMarks(cleanWord).length();
                        // Strictly below maxLen. Example: a row holding a 5-letter target and
                        // three "*" sums to 8, and a 6-letter candidate gives 14 < 18, so it is
                        // placed; a 10-letter one gives 18 and leaves the slot at "*".
                        if (swapLength + lengthBeforeSwap < maxLen) {
                            choices.set(bankIndex, cleanWord);
                        }
                        // The word is consumed whether or not it fitted.
                        ++choiceIndex;
                        if (choiceIndex >= wordBank.size()) {
                            choiceIndex = 0;
                            ++poolPasses;
                        }
                        // A wrap back to the start of the pool while on slot 0 retries slot 0.
                        if (choiceIndex == 0 && bankIndex == 0) {
                            continue;
                        }
                        // A wrap on a later slot steps back one slot, so that slot is visited
                        // again with the reshuffled start of the pool.
                        if (choiceIndex == 0 && bankIndex > 0) {
                            --bankIndex;
                            continue;
                        }
                    }
                    ++bankIndex;
                    continue;
                }
            }
            ++choiceIndex;
            if (choiceIndex >= wordBank.size()) {
                choiceIndex = 0;
                ++poolPasses;
            }
        }
        return choices;
    }

    /**
     * Shows the question at questionIndex unless an answer panel is open (answered). Choices are
     * rebuilt only when no saved state is being restored; a restore keeps the answerChoices
     * already in memory. savedStateFlag is cleared before the options are drawn.
     */
    public final void showCurrentQuestion() {
        if (answered) {
            return;
        }

        // An empty list or an index past the end starts again from a reloaded list at index 0.
        if (questions.size() == 0 || questionIndex >= questions.size()) {
            questionIndex = 0;
            if (isDialogLesson()) {
                loadDialogQuestions();
            } else {
                loadWordQuestions();
            }
        }

        QuestionItem currentItem = questions.get(questionIndex);
        shownQuestionId = currentItem.id;
        // The translation is parsed as HTML into plain text, angle brackets are turned into
        // parentheses, and the result is parsed again, so angle brackets that were escaped in the
        // stored text show as parentheses instead of being read as tags.
        String htmlText = String.valueOf(Html.fromHtml(currentItem.translation));
        new SpanBuilder(this);
        String questionText = htmlText.replace(">", ")");
        questionText = questionText.replace("<", "(");
        CharSequence spannedText;
        if (questionText == null) {
            spannedText = new SpannableString("");
        } else if (Build.VERSION.SDK_INT >= 24) {
            spannedText = Html.fromHtml(questionText, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spannedText = Html.fromHtml(questionText);
        }
        lessonQuestionView.setText(spannedText);
        lessonQuestionView.setOnLongClickListener(new TextLongClickListener(this, 2));
        String fullAnswer = currentItem.wordHarakat;
        fullAnswer = fullAnswer.trim();
        trueAnswer = fullAnswer;
        Log.d("===================== TAG", "trueAnswer: " + fullAnswer);
        String voiceSetting = database.getAccountValue("typeVoice", "a");
        // Example: voice "q12" with the default typeVoice "a" gives the key "q12_a".
        String audioFileName = "" + questions.get(questionIndex).voice + "_" + voiceSetting;
        audioKey = audioFileName;

        ArrayList<LessonChoice> newChoices;
        if (isDialogLesson() && !savedStateFlag) {
            ArrayList<String> pool = wordPool;
            ArrayList<String> distractors = distractorPool;
            correctParts = splitPhrase(fullAnswer);
            // Dialog lessons merge the distractor words into wordPool itself before building each
            // part's options.
            pool.addAll(distractors);
            newChoices = new ArrayList<>();
            for (String part : correctParts) {
                ArrayList<String> group = buildChoices(part, pool);
                LessonChoice choice = new LessonChoice(choiceAt(0, group), choiceAt(1, group),
                        choiceAt(2, group), choiceAt(3, group), choiceAt(4, group),
                        choiceAt(5, group), choiceAt(6, group), choiceAt(7, group));
                newChoices.add(choice);
            }
            answerChoices = newChoices;
        } else if (isWordsLesson() && !savedStateFlag) {
            ArrayList<String> pool = wordPool;
            correctParts = splitPhrase(fullAnswer);
            newChoices = new ArrayList<>();
            for (String part : correctParts) {
                ArrayList<String> group = buildChoices(part, pool);
                LessonChoice choice = new LessonChoice(choiceAt(0, group), choiceAt(1, group),
                        choiceAt(2, group), choiceAt(3, group), choiceAt(4, group),
                        choiceAt(5, group), choiceAt(6, group), choiceAt(7, group));
                newChoices.add(choice);
            }
            answerChoices = newChoices;
        }

        // Play audio if enabled
        String playPhraseSetting = database.getAccountValue("playPhrase", "no");
        Boolean playAudio = playPhraseSetting.equals("yes");
        if (playAudio) {
            playAudio();
        }

        // Cleared here so that the next question builds fresh choices.
        savedStateFlag = false;
        showChoices(answerChoices);

        // A restored page past the second one shows the next button at once.
        if (answerPage > 1) {
            nextAnswerButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the element at index, or the "*" placeholder when the list is too short, which
     * showChoices skips.
     */
    public static String choiceAt(int index, ArrayList<String> list) {
        if (index < list.size()) {
            String result = list.get(index);
            return result;
        } else {
            return "*";
        }
    }

    /**
     * Adds to baseText the punctuation found in the expected part at the same index, checking in
     * order for a question mark, comma, period, colon, double quote and a further comma character.
     * The first match wins. Example: a part containing both "?" and "," only gets the
     * question-mark replacement character.
     */
    public final String appendPunctuation(String baseText, int index) {
        String part = correctParts[index];
        String result;
        if (part.contains("?")) {
            result = baseText + "\u061f";
        } else if (part.contains(",")) {
            result = baseText + "\u060c";
        } else {
            part = correctParts[index];
            if (part.contains(".")) {
                result = baseText + ".";
            } else {
                part = correctParts[index];
                if (part.contains(":")) {
                    result = baseText + ":";
                } else {
                    part = correctParts[index];
                    if (part.contains("\"")) {
                        result = baseText + "\"";
                    } else {
                        part = correctParts[index];
                        if (part.contains("\u060c")) {
                            result = baseText + "\u060c";
                        } else {
                            result = baseText;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Splits a stored answer into parts: repeated spaces collapse, spaces inside angle brackets
     * and around hyphens are removed, and brackets become parentheses. Example: "a < b >" gives
     * ["a", "(b)"], and "x - y" gives the single part "x-y".
     */
    public static String[] splitPhrase(String inputPhrase) {
        StringBuilder combined = new StringBuilder();
        String cleaned = inputPhrase.replaceAll("( ){2,}", " ");
        cleaned = cleaned.replace("< ", "(");
        cleaned = cleaned.replace(" >", ")");
        cleaned = cleaned.replace(" -", "-");
        cleaned = cleaned.replace("- ", "-");
        cleaned = cleaned.replace(">", ")");
        cleaned = cleaned.replace("<", "(");
        String[] parts = cleaned.split(" ");
        int index = 0;
        // The rejoin loop rebuilds the same space-joined string; the split after it yields the
        // same parts.
        while (true) {
            int length = parts.length;
            if (index >= length) {
                break;
            }
            String word = parts[index];
            if (index == 0) {
                combined = new StringBuilder(word);
            } else {
                combined.append(" ").append(word);
            }
            index++;
        }
        String result = combined.toString();
        String[] splitResult = result.split(" ");
        return splitResult;
    }

    /**
     * Applies a right answer. Dialog lessons gain one point, capped at totalItems, and move to the
     * next index; word lessons raise the word's score, capped at 3, and drop the question from the
     * list. Example: word score 2 becomes 3, and 3 stays 3.
     */
    public final void markCorrect() {
        int newScore;
        if (isDialogLesson()) {
            newScore = currentScore + 1;
            int cappedScore = newScore;
            newScore = Math.min(cappedScore, totalItems);
            currentScore = newScore;
            database.updateLessonScore(lessonNumber, newScore);
            if (newScore < 0) {
                questionIndex = 0;
            } else {
                questionIndex++;
            }
        } else {
            QuestionItem currentItem = questions.get(questionIndex);
            int wordId = currentItem.id;
            int rawScore = database.getWordScore(wordId);
            int scoreIncrement = rawScore + 1;
            if (scoreIncrement >= 0) {
                if (scoreIncrement > 3) {
                    removeQuestion(questionIndex);
                    scoreIncrement = 3;
                } else {
                    removeQuestion(questionIndex);
                }
            } else {
                scoreIncrement = 0;
                removeQuestion(questionIndex);
            }
            updateWordsProgress(scoreIncrement);
            currentScore = scoreIncrement;
            database.updateWordScore(wordId, scoreIncrement);
            newScore = database.getLessonTotalScore(lessonNumber);
        }
        advanceProgress(newScore);
    }

    /**
     * Guard for the special keys. It returns true only when a tap should act: a throttled tap, or
     * a tap while the extra-key container is in mode 1 or 2, is used up changing keyboardMode.
     * setVisibility(8) is View.GONE.
     */
    public final boolean isCustomKeyboardActive() {
        if (!clickReady && Throttle.isThrottled(100)) {
            return false;
        }
        clickReady = false;
        int currentMode = keyboardMode;
        if (currentMode == 1) {
            customKeyboard.addButtonsContainer.setVisibility(8);
            customKeyboard.addButtonsContainer.removeAllViews();
            keyboardMode = 0;
            return false;
        }
        if (currentMode == 2) {
            keyboardMode = 1;
            return false;
        }
        return true;
    }

    /**
     * Letter key handler. In mode 2 a tap only steps to mode 1, in mode 1 it closes the extra-key
     * container, and in mode 0 it inserts the key's text at caretPosition.
     */
    public void clickCustomKeyboard(View view) {
        if (!clickReady && Throttle.isThrottled(100)) {
            return;
        }
        clickReady = false;
        int currentMode = keyboardMode;
        boolean alternateKeyboard = currentMode == 2;
        if (alternateKeyboard) {
            keyboardMode = 1;
        } else if (currentMode == 1) {
            customKeyboard.addButtonsContainer.setVisibility(8);
            customKeyboard.addButtonsContainer.removeAllViews();
            keyboardMode = 0;
        } else {
            TextView clickedView = findViewById(view.getId());
            String insertedValue = clickedView.getText().toString();
            int currentPosition = caretPosition;
            // The caret moves by the inserted length. Example: caret 3 and a two-character key
            // give caret 5.
            currentPosition += insertedValue.length();
            if (pendingReplace) {
                customKeyboard.insertText(insertedValue, caretPosition);
                pendingReplace = false;
            } else {
                customKeyboard.insertText(insertedValue, caretPosition);
            }
            caretPosition = currentPosition;
        }
    }

    public final boolean isDialogLesson() {
        return lessonType.equalsIgnoreCase("dialog");
    }

    public final boolean isWordsLesson() {
        return lessonType.equalsIgnoreCase("words");
    }

    /**
     * Handles space, backspace and enter from the custom keyboard, each found by its resource
     * name.
     */
    public void clickSpecButsKeyboard(View view) {
        if (!isCustomKeyboardActive()) return;

        int spaceButtonId = customKeyboard.viewId("keyboard_key_space");
        int buttonDeleteId = customKeyboard.viewId("keyboard_key_backspace");
        int buttonEnterId = customKeyboard.viewId("keyboard_key_enter");
        int viewId = view.getId();

        if (viewId == spaceButtonId) {
            int newPosition = caretPosition + 1;
            if (pendingReplace) {
                customKeyboard.insertText(" ", caretPosition);
                pendingReplace = false;
            } else {
                customKeyboard.insertText(" ", caretPosition);
            }
            caretPosition = newPosition;
        } else if (viewId == buttonDeleteId) {
            Editable currentText = editText.getText();
            int newPosition = caretPosition;
            // Backspace moves the caret back one, or keeps it at 0 at the start of the text.
            if (caretPosition != 0) newPosition = caretPosition - 1;
            boolean selectionExists = editText.hasSelection();
            if (pendingReplace) {
                String updatedText = ArabicKeyboard.removeChars(currentText, caretPosition, selectionEnd, selectionExists);
                editText.setText(updatedText);
                pendingReplace = false;
            } else {
                String updatedText = ArabicKeyboard.removeChars(currentText, caretPosition, selectionEnd, selectionExists);
                editText.setText(updatedText);
            }
            // The new caret must lie within the rewritten text, or setSelection throws.
            editText.setSelection(newPosition);
            caretPosition = newPosition;
        } else if (viewId == buttonEnterId) {
            String inputText = editText.getText() != null ? editText.getText().toString() : "";
            // A null anchor tells submitTyped to hide the custom keyboard rather than the system
            // input method.
            submitTyped(null, inputText);
        }
    }

    /**
     * Records the pick from an answer button: its screen position, the option for its tag on the
     * current page, the grown userAnswers, and the redrawn result row.
     */
    public void clickButAnswer(View view) {
        if (!clickReady && Throttle.isThrottled(200)) {
            return;
        }
        clickReady = false;
        if (clickLock == Boolean.TRUE) return;

        // The tag is the Integer set by addAnswerButton, so toString gives "1" to "8"; any other
        // tag, such as "-1", maps to option8.
        String selectedOption = view.getTag().toString();
        int selectedId = view.getId();
        TextView selectedView = findViewById(selectedId);
        int[] location = new int[2];
        selectedView.getLocationOnScreen(location);
        int touchX = location[0];
        lastTouch = new TouchPoint(selectedId, touchX, location[1]);

        // answerPage must be below answerChoices.size() here, or get throws.
        LessonChoice currentChoice = answerChoices.get(answerPage);
        String chosenValue;
        switch (selectedOption) {
            case "1":
                chosenValue = currentChoice.option1;
                break;
            case "2":
                chosenValue = currentChoice.option2;
                break;
            case "3":
                chosenValue = currentChoice.option3;
                break;
            case "4":
                chosenValue = currentChoice.option4;
                break;
            case "5":
                chosenValue = currentChoice.option5;
                break;
            case "6":
                chosenValue = currentChoice.option6;
                break;
            case "7":
                chosenValue = currentChoice.option7;
                break;
            default:
                chosenValue = currentChoice.option8;
                break;
        }

        appendToAnswer(chosenValue, false);
        showUserResult(userAnswers, true);

        boolean isSingleWord = correctParts.length == 1 || typingMode;
        // Multi-part answers stop here, because showUserResult has posted a ShowResultRunnable for
        // them; only single-part answers and typing mode step to the next page in this method.
        if (!isSingleWord) return;

        answerPage += 1;
        showChoices(answerChoices);
        if (answerPage > 0) {
            nextAnswerButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws the options of the current page, four per row (options 1 to 4 on top, 5 to 8 below),
     * skipping placeholders and options that clear to empty. Once answerPage passes the last page
     * it checks the answer instead. Example: three expected parts use pages 0 to 2, and page 3
     * triggers the check.
     */
    public final void showChoices(ArrayList<LessonChoice> choicesList) {
        int page = answerPage;
        if (page < choicesList.size()) {
            // Word lessons refresh the per-word progress from the stored score of the current
            // word.
            if (isWordsLesson()) {
                QuestionItem currentItem = questions.get(questionIndex);
                int scoreId = currentItem.id;
                int score = database.getWordScore(scoreId);
                updateWordsProgress(score);
            }

            LessonChoice currentChoice = choicesList.get(page);
            String[] options = currentChoice.getOptions();

            clearChoices();

            for (int i = 0; i < options.length; ++i) {
                String groupId = "dialog_cont_top_answers";
                String groupName = "dialog_cont_bottom_answers";
                String targetGroupId = i < 4 ? groupId : groupName;
                String rawOption = options[i];
                String cleanOption = TextHelper.clearSymbols(rawOption, false);
                boolean isPlaceholder = cleanOption.contains("*");
                boolean isEmpty = cleanOption.equals("");
                if (isPlaceholder || isEmpty) continue;
                // Button indexes start at 1 so their tags line up with option1 to option8 in
                // clickButAnswer.
                addAnswerButton(i + 1, cleanOption, targetGroupId, true);
            }
        } else if (typingMode) {
            checkWordsAnswer();
        } else {
            checkDialogAnswer();
        }
        updateScoreBar();
    }

    /**
     * Handles a key from the extra-key container: "*" closes the container, and any other key
     * inserts its text and then closes it.
     */
    public void clickButAdd(View rootView) {
        if (!clickReady && Throttle.isThrottled(100)) {
            return;
        }
        clickReady = false;
        TextView keyButton = findViewById(rootView.getId());
        String keyValue = keyButton.getText().toString();
        if (keyValue.equals("*")) {
            customKeyboard.addButtonsContainer.setVisibility(View.GONE);
            customKeyboard.addButtonsContainer.removeAllViews();
            keyboardMode = 0;
            return;
        }
        customKeyboard.insertText(keyValue, caretPosition);
        keyboardMode = 0;
        customKeyboard.addButtonsContainer.setVisibility(View.GONE);
        customKeyboard.addButtonsContainer.removeAllViews();

        // The caret follows the field's cursor, which insertText leaves after the inserted text.
        caretPosition = editText.getSelectionStart();
    }

    public void clickButTrueTranslate(View view) {
        if (!clickReady && Throttle.isThrottled(150)) {
            return;
        }
        clickReady = false;
        playAudio();
    }

    /**
     * Prepares the screen. Pro-level lessons with the custom keyboard get their key rows and
     * listeners first. A lesson that paused locked stops there; otherwise saved state is restored
     * when savedStateFlag is set, or the lesson is set up fresh, and the question is then shown.
     */
    public final void initScreen() {
        TextView pasteButton = findViewById(R.id.but_paste);
        Boolean showPasteButton = AppFlags.showPasteButton;
        if (showPasteButton) {
            pasteButton.setVisibility(View.VISIBLE);
        } else {
            pasteButton.setVisibility(View.GONE);
        }

        if (customKeyboardEnabled && database.isProLevel()) {
            customKeyboard.addKeys(customKeyboard.row1Letters, customKeyboard.viewId("keyboard_cont_line_1"), null);
            customKeyboard.addKeys(customKeyboard.row2Letters, customKeyboard.viewId("keyboard_cont_line_2"), null);
            customKeyboard.addKeys(customKeyboard.row3Letters, customKeyboard.viewId("keyboard_cont_line_3"), null);
            customKeyboard.addKeys(customKeyboard.row4Symbols, customKeyboard.viewId("keyboard_cont_line_4"), new int[]{1, 1, 3, 1, 2});
            customKeyboard.keyboardView.setVisibility(View.VISIBLE);
            Iterator<KeyboardKey> keyIterator = customKeyboard.keys.iterator();

            while (true) {
                boolean hasMore = keyIterator.hasNext();
                if (!hasMore) {
                    break;
                }

                KeyboardKey keyEntry = keyIterator.next();
                int keyType = keyEntry.type;
                // Type 0 entries are TextView keys and get click and long-click listeners; other
                // entries are LinearLayout keys and get a click listener only.
                if (keyType == 0) {
                    int buttonId = keyEntry.viewId;
                    TextView buttonView = findViewById(buttonId);
                    buttonView.setOnClickListener(new ViewClickListener(this, 1));
                    buttonView.setOnLongClickListener(new ViewLongClickListener(this, 4));
                } else {
                    int layoutId = keyEntry.viewId;
                    LinearLayout layoutView = findViewById(layoutId);
                    layoutView.setOnClickListener(new ViewClickListener(this, 2));
                }
            }
        }

        // Set by onPause when the lesson was locked, so the rest of the setup is skipped.
        if (pausedOnce) {
            return;
        }

        // Restore path: reads the JSON saved under name "dialog" in the state table. The blank
        // value written by clearSavedState makes Gson return null, so the field access throws, obj
        // stays null and nothing is restored.
        if (savedStateFlag) {
            LessonStore db = database;
            String[] columns = new String[]{"value"};
            String[] selectionArgs = new String[]{"dialog"};
            String selection = "name = ?";
            Cursor cursor = ((SQLiteDatabase) db.database).query("state", columns, selection, selectionArgs, null, null, null);
            cursor.moveToFirst();
            int count = cursor.getCount();
            String json = "";
            if (count > 0) {
                int columnIndex = cursor.getColumnIndexOrThrow("value");
                json = cursor.getString(columnIndex);
            }
            cursor.close();

            DialogState obj = null;
            try {
                DialogState parsed = new GsonBuilder().create().fromJson(json, DialogState.class);
                obj = new DialogState(parsed.prefixWords, parsed.words, parsed.questions,
                        parsed.answerPage, parsed.questionIndex, parsed.answered);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (obj != null) {
                if (isDialogLesson()) {
                    // Word lessons save an empty prefix list, so only dialog lessons restore the
                    // distractor pool.
                    distractorPool = obj.prefixWords;
                }
                try {
                    wordPool = obj.words;
                    questions = obj.questions;
                    answerPage = obj.answerPage;
                    questionIndex = obj.questionIndex;
                    answered = obj.answered;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The saved row is blanked before showing, so the snapshot is used once;
            // savedStateFlag is still true, so showCurrentQuestion keeps the answerChoices in
            // memory.
            clearSavedState();
            showCurrentQuestion();
        } else {
            nextAnswerButton.setText(translate("dialog_but_show_result"));
            nextAnswerButton.setTag("showQ");

            nextAnswerButton.setVisibility(View.GONE);
            nextAnswerButton.setVisibility(View.GONE);
            hideWrongPanel();
            hideCorrectPanel();
            updatePlayPhraseVisibility();

            // Fast mode shortens the undo redraw delay to 2 ms in total.
            boolean fastMode = AppFlags.fastMode;
            int longDelay = 300;
            int shortDelay = 140;
            if (fastMode) {
                longDelay = 1;
                shortDelay = 1;
            }
            baseDelay = longDelay;
            extraDelay = shortDelay;

            lessonDescView.setOnLongClickListener(new LabelLongClickListener(this, 0));
            audioQuestionView.setOnLongClickListener(new TextLongClickListener(this, 0));
            lessonNameView.setOnLongClickListener(new TextLongClickListener(this, 0));
            trueTitleYourQuestionView.setOnLongClickListener(new LabelLongClickListener(this, 1));
            trueYourQuestionView.setOnLongClickListener(new ViewLongClickListener(this, 1));
            trueTitleQuestionView.setOnLongClickListener(new TextLongClickListener(this, 1));
            falseTitleYourQuestionView.setOnLongClickListener(new TextLongClickListener(this, 1));
            falseYourQuestionView.setOnLongClickListener(new LabelLongClickListener(this, 2));
            falseTitleQuestionView.setOnLongClickListener(new ViewLongClickListener(this, 2));
            falseQuestionView.setOnLongClickListener(new TextLongClickListener(this, 2));
            nextAnswerButton.setOnLongClickListener(new ViewLongClickListener(this, 0));

            ImageView menuIcon = findViewById(R.id.dialog_footer_menu);
            if (isDialogLesson()) {
                menuIcon.setBackgroundResource(R.drawable.ic_info);
            } else if (isWordsLesson()) {
                menuIcon.setBackgroundResource(R.drawable.ic_words);
            } else {
                LinearLayout menuContainer = (LinearLayout) findViewById(R.id.dialog_footer_cont_menu);
                menuContainer.setVisibility(View.GONE);
            }

            showAnswersPanel();

            String labelText = translate("main_window_lesson_lesson");
            if (isDialogLesson()) {
                labelText = labelText + " " + lessonTitle;
                lessonNameView.setText(labelText);
            } else if (isWordsLesson()) {
                String wordsTitle = translate("new_words_title");
                labelText = labelText + " " + lessonTitle + " " + wordsTitle;
                lessonNameView.setText(labelText);
            }

            // Example: a word lesson with 10 words has totalItems 30, since each word can score at
            // most 3.
            if (isDialogLesson()) {
                int lessonMaxScore = database.getLessonMaxScore(lessonNumber);
                totalItems = lessonMaxScore;
            } else {
                int wordCount = database.getWordCount(lessonNumber);
                totalItems = wordCount * 3;
            }

            String maxScoreString = String.valueOf(totalItems);
            TextView topEndScore = findViewById(R.id.dialog_top_end_score);
            topEndScore.setText(maxScoreString);
            updateScoreBar();

            FrameLayout wordsProgress = findViewById(R.id.dialog_cont_progress_bar_words);
            int wordsVisibility = View.GONE;
            if (isWordsLesson()) {
                wordsVisibility = View.VISIBLE;
            }
            wordsProgress.setVisibility(wordsVisibility);

            // Typing mode hides the answer buttons and the result row and shows the editor with
            // the next button hidden.
            if (typingMode) {
                LinearLayout answersContainer = (LinearLayout) findViewById(R.id.dialog_cont_answers);
                answersContainer.setVisibility(View.GONE);
                showEditor();
                setNextButtonState();
                LinearLayout resultContainer = (LinearLayout) findViewById(R.id.dialog_cont_result);
                resultContainer.setVisibility(View.GONE);
                setupEditText();
            } else {
                showAnswersPanel();
                hideEditor();
            }

            if (isDialogLesson()) {
                loadDialogQuestions();
                wordPool = database.getWordHarakats(lessonNumber, "0", showHarakat);
                distractorPool = database.getWordHarakats(lessonNumber, "prefix", showHarakat);
            } else if (isWordsLesson()) {
                loadWordQuestions();
                LessonStore wordStore = database;
                int lessonNum = lessonNumber;
                boolean useHarakats = showHarakat;
                ArrayList<String> wordHarakats = new ArrayList<>();
                String languageCode = new LanguageProvider((Context) wordStore.context).getLanguage().toUpperCase();
                // The word pool spans the current lesson and up to four earlier ones, leaving out
                // rows whose prefix is "question". Example: lesson 7 uses lessons 3 to 7, and
                // lesson 3 uses 0 to 3.
                int firstLesson = lessonNum > 4 ? lessonNum - 4 : 0;
                String[] columns = new String[]{"wordHarakat", "translation" + languageCode, "prefix"};
                String[] selectionArgs = new String[]{"" + firstLesson, "" + lessonNum, "question"};
                Cursor cursor = ((SQLiteDatabase) wordStore.database).query("wordsLesson", columns,
                        "lessonNumber >= ? AND lessonNumber <= ? AND prefix <> ?", selectionArgs, null, null, null);
                while (cursor.moveToNext()) {
                    String wordHarakat = cursor.getString(cursor.getColumnIndexOrThrow("wordHarakat"));
                    if (!useHarakats) {
                        wordHarakat = TextHelper.removeVowels(wordHarakat);
                    }
                    wordHarakats.add(wordHarakat);
                }
                cursor.close();
                wordPool = wordHarakats;
            }
            showCurrentQuestion();
        }
    }

    /**
     * Rereads the stored score (the lesson score for dialogs, the word total for word lessons, 0
     * otherwise) and puts it on the counter and the main bar; dialog lessons also copy it into
     * currentScore.
     */
    public final void updateScoreBar() {
        int score;
        if (isDialogLesson()) {
            score = database.getLessonScore(lessonNumber);
            currentScore = score;
        } else if (isWordsLesson()) {
            score = database.getLessonTotalScore(lessonNumber);
        } else {
            score = 0;
        }

        TextView currentScoreView = findViewById(R.id.dialog_top_current_score);
        currentScoreView.setText("" + score);

        int max = totalItems;
        ProgressBar progressBar = findViewById(R.id.dialog_progressbar);
        progressBar.setMax(max);
        progressBar.setProgress(score);
        int secondary = score == 0 ? 1 : score;
        progressBar.setSecondaryProgress(secondary);
    }

    @Override
    public final void onBackPressed() {
        // After the default back handling, the menu activity is started with the current lesson
        // number.
        super.onBackPressed();
        Intent menuIntent = new Intent(this, MainActivity.class);
        int lesson = lessonNumber;
        menuIntent.putExtra("lessonNumber", lesson);
        startActivity(menuIntent);
    }

    /**
     * Opens the lesson description for dialog lessons, except lessons 5 and 16, or the additional
     * words screen for other lessons. It uses only the 800 ms Throttle, without the clickReady
     * check.
     */
    public void onClickDialogDesc(View view) {
        if (Throttle.isThrottled(800)) {
            return;
        }
        releaseAudio();
        if (isDialogLesson()) {
            int lesson = lessonNumber;
            boolean shouldOpen = (lesson != 5 && lesson != 16);
            if (shouldOpen) {
                Intent videoIntent = new Intent(DialogLessonActivity.this, LessonDesc.class);
                videoIntent.putExtra("lessonNumber", lessonNumber);
                videoIntent.putExtra("lessonType", "dialog");
                videoIntent.putExtra("isOpenDialog", true);
                startActivity(videoIntent);
            }
        } else {
            Intent newWordsIntent = new Intent(DialogLessonActivity.this, AdditionalLlessons.class);
            newWordsIntent.putExtra("lessonNumber", lessonNumber);
            newWordsIntent.putExtra("lessonType", "newWords");
            startActivity(newWordsIntent);
        }
    }

    /**
     * Asks for confirmation, then resets the stored scores of this lesson and starts it again from
     * the first question.
     */
    public void onClickDialogReset(View view) {
        if (!clickReady && Throttle.isThrottled(200)) {
            return;
        }
        clickReady = false;
        releaseAudio();

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(DialogLessonActivity.this);
        alertBuilder.setCancelable(true);

        String dialogTitle = translate("dialog_alert_reset_title");
        alertBuilder.setTitle(dialogTitle);

        String positiveText = translate("dialog_alert_reset_yes");
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (typingMode) {
                    setupEditText();
                    showEditor();
                    Editable editableText = editText.getText();
                    if (editableText != null) editableText.clear();
                    LinearLayout answersContainer = findViewById(R.id.dialog_cont_answers);
                    answersContainer.setVisibility(View.GONE);
                    setNextButtonState();
                    LinearLayout resultContainer = findViewById(R.id.dialog_cont_result);
                    resultContainer.setVisibility(View.GONE);
                } else {
                    touchHistory = new ArrayList<>();
                    clearChoices();
                    hideEditor();
                    nextAnswerButton.setText(translate("dialog_but_show_result"));
                    nextAnswerButton.setTag("showQ");
                    nextAnswerButton.setVisibility(View.GONE);
                    showAnswersPanel();
                }
                // Hiding the panels also clears answered and savedStateFlag, so
                // showCurrentQuestion below neither returns early nor reuses old choices.
                hideWrongPanel();
                hideCorrectPanel();
                if (isDialogLesson()) {
                    database.resetLessonScore(lessonNumber);
                    loadDialogQuestions();
                } else {
                    database.resetWordScores(lessonNumber);
                    loadWordQuestions();
                }
                // Index and page go back to 0 after the reload, so the new list is shown from its
                // start.
                questionIndex = 0;
                answerPage = 0;
                questionIndex = 0;
                clearResultViews();
                userAnswers = new ArrayList<>();
                updateScoreBar();
                dialog.dismiss();
                showCurrentQuestion();
            }
        };
        alertBuilder.setPositiveButton(positiveText, positiveListener);

        String negativeText = translate("dialog_alert_reset_no");
        DismissClickListener negativeListener = new DismissClickListener();
        alertBuilder.setNegativeButton(negativeText, negativeListener);

        alertBuilder.create().show();
    }

    /**
     * The footer button has two roles, chosen by its tag: "nextQ" moves on, and any other tag
     * checks the current answer. In choice mode an answer with fewer picks than parts is checked
     * as it stands and counts as wrong.
     */
    public void clickButShowAnswer(View view) {
        if (!clickReady && Throttle.isThrottled(200)) {
            return;
        }
        clickReady = false;
        releaseAudio();

        String nextTag = nextAnswerButton.getTag().toString();
        boolean isNextQuestion = nextTag.equals("nextQ");
        if (isNextQuestion) {
            goNextQuestion();
        } else if (typingMode) {
            hideEditor();
            String answerText = "";
            Editable editable = editText.getText();
            if (editable != null) {
                // The editor text loses its marks before it becomes typedText and is checked.
                answerText = TextHelper.removeMarks(editText.getText().toString());
            }
            appendToAnswer(answerText, true);
            checkWordsAnswer();
        } else {
            checkDialogAnswer();
        }
        updateScoreBar();
    }

    /**
     * Reads the lesson number and type from the intent, opens the store and audio player, and sets
     * typing mode from the pro level. The lesson title is the second space-separated word of the
     * description article with id "lessonDesc_N" (type 24). If no article matches, key stays ""
     * and parts[1] throws, so every lesson needs a description with at least two words.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_dialog);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.hide();

        Intent incomingIntent = getIntent();
        int lessonExtra = incomingIntent.getIntExtra("lessonNumber", 0);
        lessonNumber = lessonExtra;
        lessonType = incomingIntent.getStringExtra("lessonType");

        loadingDialog = new ProgressDialog(this);
        database = new LessonStore(this);
        database.openDatabase();

        audioPlayer = new AudioPlayer(this);
        maxLesson = database.getLessonCount();
        new LanguageProvider(this).getLanguage().toUpperCase();

        typingMode = database.isProLevel();

        LessonStore lessonStore = database;
        int currentLessonNum = lessonNumber;
        ArrayList<app.course2.ArticleItem> items = lessonStore.getArticlesByType(24);
        LanguageProvider lessonLangProvider = new LanguageProvider((Context) lessonStore.context);
        String lessonLang = lessonLangProvider.getLanguage().toUpperCase();

        String key = "";
        int index = 0;
        Iterator<app.course2.ArticleItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            app.course2.ArticleItem item = iterator.next();
            String expectedKey = "lessonDesc_" + currentLessonNum;
            if (item.id.equalsIgnoreCase(expectedKey)) {
                key = items.get(index).getItem1(lessonLang);
                break;
            }
            index++;
        }

        String[] parts = key.split(" ");
        lessonTitle = parts[1];

        if (typingMode) {
            boolean customKeyboardSetting = Boolean.valueOf(database.getAccountValue("customKeyboard", "yes").equals("yes"));
            int sdkInt = Build.VERSION.SDK_INT;
            // API 23, and API 30 and above, always use the custom keyboard, whatever the account
            // setting.
            if (sdkInt == Build.VERSION_CODES.M || sdkInt >= Build.VERSION_CODES.R) {
                customKeyboardSetting = true;
            }
            customKeyboardEnabled = customKeyboardSetting;
            int editTextId;
            if (customKeyboardSetting) {
                customKeyboard = new ArabicKeyboard(this);
                // With the custom keyboard, the editor is the one in the keyboard's layout, found
                // by name.
                editTextId = customKeyboard.viewId("edit_text");
            } else {
                editTextId = R.id.edit_text;
            }
            editText = findViewById(editTextId);
        }
    }

    /**
     * Runs before onCreate: a temporary store reads the saved font scale, capped at 1.14, and it
     * goes into an override configuration so all resources use it. Example: a stored 1.3 becomes
     * 1.14. onCreate later replaces this closed store with a new one.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        database = new LessonStore(getBaseContext());
        database.openDatabase();
        config.fontScale = Math.min(database.getFontScale(), 1.14f);
        database.getFontScale();
        database.closeDatabase();
        fontScale = config.fontScale;
        applyOverrideConfiguration(config);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        database.closeDatabase();
        releaseAudio();
        Dialog currentDialog = loadingDialog;
        if (currentDialog != null) {
            currentDialog.cancel();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        releaseAudio();
    }

    /**
     * Every UI string is looked up by key in the database.
     */
    public final String translate(String keyString) {
        return database.getValueByItem(keyString);
    }

    public final void setLabels() {
        falseTitleQuestionView.setText(translate("dilog_true_title_question"));
        falseTitleYourQuestionView.setText(translate("dilog_true_title_your_question"));
        trueTitleQuestionView.setText(translate("dialog_text_right"));
        trueTitleYourQuestionView.setText(translate("dilog_true_title_your_question"));
        lessonDescView.setText(translate("dialog_collect_phrase"));
        audioQuestionView.setText(translate("dialog_but_audio_your_question"));
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            ImageView footerMenu = findViewById(R.id.dialog_footer_menu);
            int visibility = View.VISIBLE;
            boolean shouldHide = isDialogLesson() && (lessonNumber == 5 || lessonNumber == 16);
            if (shouldHide) {
                visibility = View.GONE;
            }
            footerMenu.setVisibility(visibility);

            String harakatSetting = database.getAccountValue("showHarakat", "yes");
            showHarakat = harakatSetting.equals("yes");

            bindViews();
            setLabels();
            updatePlayPhraseVisibility();
            prepareAnswers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the per-question UI and shows the next question from page 0; hiding both panels
     * clears answered so showCurrentQuestion does not return early.
     */
    public final void goNextQuestion() {
        if (typingMode) {
            setNextButtonState();
            LinearLayout answersContainer = findViewById(R.id.dialog_cont_answers);
            answersContainer.setVisibility(View.GONE);
            showEditor();
            if (editText.getText() != null) {
                editText.getText().clear();
            }
        } else {
            touchHistory = new ArrayList<>();
            showAnswersPanel();
            nextAnswerButton.setText(translate("dialog_but_show_result"));
            nextAnswerButton.setTag("showQ");
            nextAnswerButton.setVisibility(View.GONE);
            userAnswers = new ArrayList<>();
            clearResultViews();
            nextAnswerButton.setVisibility(View.GONE);
        }
        hideCorrectPanel();
        hideWrongPanel();
        answerPage = 0;
        showCurrentQuestion();
    }

    public void onClick(View view) {
    }

    public final void setResultVisible(int viewId, Boolean show) {
        TextView targetView = findViewById(viewId);
        int visibility;
        if (show) {
            visibility = View.INVISIBLE;
        } else {
            visibility = View.VISIBLE;
        }
        targetView.setVisibility(visibility);
    }

    public void clickTest(View view) {
    }

    /**
     * Each call plays on a new thread; audioKey is read when that thread runs.
     */
    public final void playAudio() {
        Runnable audioTask = () -> audioPlayer.playVoice(audioKey);
        Thread audioThread = new Thread(audioTask);
        audioThread.start();
    }

    /**
     * Copies the text of the first clipboard item into the editor, replacing its content; an empty
     * clipboard or an item without text changes nothing.
     */
    public void clickPasteText(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData == null || clipData.getItemCount() == 0) {
            return;
        }
        ClipData.Item clipItem = clipData.getItemAt(0);
        CharSequence clipText = clipItem.getText();
        if (clipText == null) {
            return;
        }
        String pastedText = clipText.toString();
        editText.setText(pastedText);
    }

    public void clickButNextQ(View view) {
        goNextQuestion();
        updateScoreBar();
    }

    public void clickButFalseTranslate(View view) {
        if (!clickReady && Throttle.isThrottled(150)) {
            return;
        }
        clickReady = false;
        playAudio();
    }

    public void clickButBack(View view) {
        if (!clickReady && Throttle.isThrottled(800)) {
            return;
        }
        clickReady = false;
        releaseAudio();
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Undoes the last pick while no result panel is visible and at least one page has been
     * answered. A visibility above 0 means INVISIBLE (4) or GONE (8), since VISIBLE is 0.
     */
    public void clickButYourResult(View view) {
        if (!clickReady && Throttle.isThrottled(200)) {
            return;
        }
        clickReady = false;

        LinearLayout correctPanel = findViewById(R.id.dialog_cont_true);
        LinearLayout incorrectPanel = findViewById(R.id.dialog_cont_false);

        boolean pageValid = answerPage > 0;
        boolean correctPanelHidden = correctPanel.getVisibility() > 0;
        boolean incorrectPanelHidden = incorrectPanel.getVisibility() > 0;
        boolean isValidPage = pageValid && correctPanelHidden && incorrectPanelHidden;
        if (isValidPage) {
            nextAnswerButton.setVisibility(View.GONE);
            if (answerPage > 0) {
                answerPage -= 1;
                showChoices(answerChoices);
                // lastTouchRecord reads the newest undo record, so touchHistory must not be empty
                // here.
                setResultVisible(lastTouchRecord().targetViewId, false);
                setResultVisible(lastTouchRecord().viewId, true);
                TouchPoint lastTouched = lastTouchRecord();
                int historySize = touchHistory.size();

                if (historySize > 1) {
                    touchHistory.remove(historySize - 1);
                } else {
                    touchHistory = new ArrayList<>();
                }
                // Source and target fields are passed in swapped order, so RestoreTouchRunnable
                // works from the target back to the source.
                TouchPoint restoreTouch = new TouchPoint(lastTouched.targetViewId, lastTouched.targetX,
                        lastTouched.targetY, lastTouched.viewId, lastTouched.x, lastTouched.y);

                ConstraintLayout flowContainer = findViewById(R.id.dialog_cont_text_your_result);
                Runnable restoreTask = new RestoreTouchRunnable(DialogLessonActivity.this, restoreTouch);
                flowContainer.post(restoreTask);

                long delayMs = baseDelay + extraDelay;
                // With interval equal to the total, the timer serves as a single delayed call:
                // showUserResult with false redraws and drops the last pick after 440 ms, or 2 ms
                // in fast mode.
                new CountDownTimer(delayMs, delayMs) {
                    @Override
                    public final void onFinish() {
                        showUserResult(userAnswers, Boolean.FALSE);
                    }

                    @Override
                    public final void onTick(long millisUntilFinished) {
                    }
                }.start();
            } else {
                clearResultViews();
            }
        }
    }

    /**
     * Builds a mail body describing the current lesson state: the lesson, the question id and
     * text, the tapped view's text and tag, every page of options without placeholders, the picks,
     * the expected answer, the app and device. It opens a mailto SENDTO intent and shows a toast
     * when no mail app can handle it.
     */
    public final void sendErrorReport(View view) {
        String subject = translate("mail_subject_error");
        String recipient = "feedback@app.example";
        TextView feedbackView = findViewById(view.getId());
        StringBuilder reportBuilder = new StringBuilder();
        String newWordsName = translate("main_window_lesson_penning_new_words");
        String lessonName = isDialogLesson() ? translate("main_window_lesson_continue") : newWordsName;

        String space = " ";
        String newLine = "\n";
        reportBuilder.append(translate("tab"));
        reportBuilder.append(space);
        reportBuilder.append(lessonName);
        reportBuilder.append(newLine);

        reportBuilder.append(translate("mail_body_error_lesson"));
        reportBuilder.append(space);
        reportBuilder.append(lessonNumber);
        reportBuilder.append(newLine);

        reportBuilder.append(translate("mail_body_error"));
        reportBuilder.append(space);
        reportBuilder.append(newLine);

        reportBuilder.append(feedbackView.getText());
        reportBuilder.append(newLine);
        reportBuilder.append(newLine);

        int questionId = shownQuestionId;

        reportBuilder.append(translate("mail_body_error_id_word"));
        reportBuilder.append(space);
        reportBuilder.append(questionId);
        reportBuilder.append(newLine);
        reportBuilder.append(newLine);

        reportBuilder.append(translate("mail_body_error_id_but"));
        reportBuilder.append(space);
        reportBuilder.append(feedbackView.getTag());
        reportBuilder.append(newLine);
        reportBuilder.append(newLine);

        reportBuilder.append(translate("mail_body_error_question"));
        reportBuilder.append(space);
        reportBuilder.append(newLine);

        reportBuilder.append(lessonQuestionView.getText());
        reportBuilder.append(newLine);
        reportBuilder.append(newLine);

        reportBuilder.append(translate("mail_body_error_buts"));
        reportBuilder.append(space);
        reportBuilder.append(newLine);

        int buttonIndex = 1;
        Iterator<LessonChoice> buttonsIterator = answerChoices.iterator();
        while (true) {
            boolean hasNextButton = buttonsIterator.hasNext();
            if (!hasNextButton) {
                break;
            }
            LessonChoice answerChoice = buttonsIterator.next();
            reportBuilder.append(newLine);
            reportBuilder.append(translate("mail_body_error_buts_list"));
            reportBuilder.append(space);
            reportBuilder.append(buttonIndex);
            reportBuilder.append(newLine);

            String[] buttonValues = answerChoice.getOptions();
            for (String buttonValue : buttonValues) {
                if (!buttonValue.equals("*")) {
                    reportBuilder.append(buttonValue);
                    reportBuilder.append(", ");
                }
            }
            ++buttonIndex;
        }

        reportBuilder.append(newLine);
        reportBuilder.append(translate("mail_body_error_your_answer"));
        reportBuilder.append(space);
        for (String userAnswer : userAnswers) {
            reportBuilder.append(userAnswer);
            reportBuilder.append(", ");
        }

        reportBuilder.append(newLine);
        reportBuilder.append("True answer:");
        reportBuilder.append(space);
        reportBuilder.append(trueAnswer);
        reportBuilder.append(newLine);

        reportBuilder.append("App name: ");
        reportBuilder.append(getResources().getString(R.string.app_name));
        reportBuilder.append(newLine);

        reportBuilder.append(translate("mail_body_error_version_app"));
        reportBuilder.append("1.1.0.n3");
        reportBuilder.append(newLine);

        reportBuilder.append(translate("mail_body_error_phone"));
        reportBuilder.append(Build.MANUFACTURER);
        reportBuilder.append(space);
        reportBuilder.append(Build.MODEL);
        reportBuilder.append(newLine);

        reportBuilder.append(translate("mail_body_error_android"));
        reportBuilder.append(Build.VERSION.RELEASE);
        reportBuilder.append(newLine);
        reportBuilder.append(newLine);
        reportBuilder.append(newLine);

        reportBuilder.append(translate("mail_body_error_your_desc"));
        reportBuilder.append(newLine);

        String reportBody = reportBuilder.toString();

        // Subject and body go through Uri.encode so spaces, new lines and Arabic text stay valid
        // in the mailto URI.
        String mailUri = "mailto:" + recipient + "?cc=" + "&subject=" + Uri.encode(subject)
                + "&body=" + Uri.encode(reportBody);

        Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
        mailIntent.setData(Uri.parse(mailUri));

        try {
            startActivity(mailIntent);
        } catch (ActivityNotFoundException exception) {
            exception.printStackTrace();
            String mailTextError = getResources().getString(R.string.mail_text_error);
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this, mailTextError, 0).show();
        }
    }

    public final void showAnswersPanel() {
        LinearLayout answersContainer = findViewById(R.id.dialog_cont_answers);
        answersContainer.setVisibility(View.VISIBLE);
    }

    public final void hideEditor() {
        LinearLayout editorTextView = findViewById(R.id.dialog_cont_editor_text);
        editorTextView.setVisibility(View.GONE);
    }

    /**
     * Joins picked words with single spaces, clearing their symbols and adding the punctuation of
     * the expected part at the same index. Example: expected parts ["x?", "y"] and picks ["x",
     * "y"] give "x" with the question-mark replacement, then " y".
     */
    public final String joinAnswers(ArrayList<String> selectedWords) {
        StringBuilder resultBuilder = new StringBuilder();
        int wordIndex = 0;
        while (wordIndex < selectedWords.size()) {
            String word = selectedWords.get(wordIndex);
            String processedWord = TextHelper.clearSymbols(word, false);
            processedWord = appendPunctuation(processedWord, wordIndex);
            if (wordIndex == 0) {
                resultBuilder = new StringBuilder(processedWord);
            } else {
                resultBuilder.append(" ").append(processedWord);
            }
            ++wordIndex;
        }

        String joinedAnswer = resultBuilder.toString();
        return joinedAnswer;
    }

    /**
     * Shows a word's score on the word progress bar at 33 per point, so 3 gives 99 and 0 gives 0,
     * and prints the raw score beside it.
     */
    public final void updateWordsProgress(int solvedWords) {
        int stepPerPoint = Math.round(33);
        int progressValue = solvedWords != 0 ? solvedWords * stepPerPoint : 0;

        ProgressBar wordsProgressBar = findViewById(R.id.dialog_progressbar_words);
        wordsProgressBar.setSecondaryProgress(progressValue);

        TextView wordsCountText = findViewById(R.id.dialog_progressbar_count);
        String countDisplay = "" + solvedWords;
        wordsCountText.setText(countDisplay);
    }

    /**
     * Blanks the saved state row rather than deleting it, so onPause can later update the same
     * row.
     */
    public final void clearSavedState() {
        String selection = "name = ?";
        String[] selectionArgs = new String[]{"dialog"};

        ContentValues contentValues = new ContentValues();
        contentValues.put("value", "");
        ((SQLiteDatabase) database.database).update("state", contentValues, selection, selectionArgs);
    }

    @Override
    public final void onPause() {
        super.onPause();
        int lessonNum = lessonNumber;
        boolean isDemoLesson = lessonNum <= 3;

        boolean isPaymentDone = database.isPaymentDone();
        boolean isOpen = database.isLessonOpen(lessonNum);

        if (!isOpen && !isDemoLesson || !isOpen && !isPaymentDone) {
            MenuOpenLessonFragment openLessonSheet = new MenuOpenLessonFragment();
            Bundle args = new Bundle();
            args.putInt("lessonNumber", lessonNum);
            args.putBoolean("statusOpenLesson", false);
            args.putBoolean("statusPayment", false);
            openLessonSheet.setArguments(args);
            openLessonSheet.show(getSupportFragmentManager(), "lessonClose");

            // Stops initScreen from setting up the lesson on the next resume.
            pausedOnce = true;
        }

        clearSavedState();

        ArrayList<String> emptyList = new ArrayList<>();
        ArrayList<String> prefixList = isDialogLesson() ? distractorPool : emptyList;

        // Only the pools, questions, page, index and answered flag are saved; answerChoices and
        // userAnswers stay in memory only.
        DialogState sessionState = new DialogState(prefixList, wordPool, questions, answerPage, questionIndex, answered);

        LessonStore stateDatabase = database;

        GsonBuilder jsonBuilder = new GsonBuilder();
        // Nulls are written out, so a null pool or list is saved as an explicit null.
        jsonBuilder.serializeNulls();
        String jsonState = jsonBuilder.create().toJson(sessionState);

        String[] whereArgs = new String[]{"dialog"};
        ContentValues updateValues = new ContentValues();
        updateValues.put("value", jsonState);

        ((SQLiteDatabase) stateDatabase.database).update("state", updateValues, "name = ?", whereArgs);

        // Makes the next initScreen restore from the row just written.
        savedStateFlag = true;
    }

    /**
     * Resets the footer button to its show-result role, hidden in typing mode and visible
     * otherwise.
     */
    public final void setNextButtonState() {
        nextAnswerButton.setText(translate("dialog_but_show_result"));
        nextAnswerButton.setTag("showQ");
        View currentNextButton;
        int visibility;
        if (typingMode) {
            currentNextButton = nextAnswerButton;
            visibility = View.GONE;
        } else {
            currentNextButton = nextAnswerButton;
            visibility = View.VISIBLE;
        }
        currentNextButton.setVisibility(visibility);
    }

    public final void showEditor() {
        LinearLayout editorContainer = findViewById(R.id.dialog_cont_editor_text);
        editorContainer.setVisibility(View.VISIBLE);
        if (customKeyboardEnabled) {
            customKeyboard.keyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Besides hiding the panel, it clears answered and savedStateFlag, which showCurrentQuestion
     * checks.
     */
    public final void hideWrongPanel() {
        LinearLayout incorrectPanel = findViewById(R.id.dialog_cont_false);
        answered = false;
        savedStateFlag = false;
        incorrectPanel.setVisibility(View.GONE);
    }

    public final void hideCorrectPanel() {
        LinearLayout correctPanel = findViewById(R.id.dialog_cont_true);
        answered = false;
        savedStateFlag = false;
        correctPanel.setVisibility(View.GONE);
    }

    public final void clearChoices() {
        LinearLayout topAnswers = findViewById(R.id.dialog_cont_top_answers);
        LinearLayout bottomAnswers = findViewById(R.id.dialog_cont_bottom_answers);
        topAnswers.removeAllViews();
        bottomAnswers.removeAllViews();
    }

    /**
     * Removes every result word and the Flow that arranged them.
     */
    public final void clearResultViews() {
        ((ConstraintLayout) findViewById(R.id.dialog_cont_text_your_result)).removeAllViews();
    }

    /**
     * Throws when touchHistory is empty.
     */
    public final TouchPoint lastTouchRecord() {
        ArrayList<TouchPoint> history = touchHistory;
        return history.get(history.size() - 1);
    }

    public final void bindViews() {
        lessonDescView = findViewById(R.id.dialog_top_lesson_desc);
        lessonNameView = findViewById(R.id.dialog_top_name_lesson);
        audioQuestionView = findViewById(R.id.dialog_but_audio_your_question);
        trueTitleYourQuestionView = findViewById(R.id.dialog_true_title_your_question);
        trueYourQuestionView = findViewById(R.id.dialog_true_your_question);
        trueTitleQuestionView = findViewById(R.id.dialog_true_title_question);
        falseTitleYourQuestionView = findViewById(R.id.dialog_false_title_your_question);
        falseYourQuestionView = findViewById(R.id.dialog_false_your_question);
        falseTitleQuestionView = findViewById(R.id.dialog_false_title_question);
        falseQuestionView = findViewById(R.id.dialog_false_question);
        nextAnswerButton = findViewById(R.id.dialog_footer_next_answer);
        lessonQuestionView = findViewById(R.id.dialog_top_lesson_question);
    }

    /**
     * Full text replaces typedText; single words are appended to userAnswers.
     */
    public final void appendToAnswer(String text, Boolean isFullText) {
        if (isFullText) {
            typedText = text;
        } else {
            userAnswers.add(text);
        }
    }

    public final void releaseAudio() {
        // audioPlayer stays null until onCreate creates it, so onStop and onDestroy can call this
        // safely before then.
        AudioPlayer player = audioPlayer;
        if (player != null) {
            player.release();
        }
    }

    /**
     * Sets defaults before attachBaseContext and onCreate run; fontScale starts at the 1.14 cap
     * until the stored scale is read.
     */
    public DialogLessonActivity() {
        new ArrayList<>();
        correctParts = null;
        audioKey = "";
        typedText = "";
        questionIndex = 0;
        answerPage = 0;
        currentScore = 0;
        totalItems = 0;
        maxWordLength = 18;
        caretPosition = 0;
        selectionEnd = 0;
        clickLock = Boolean.FALSE;
        customKeyboardEnabled = false;
        pausedOnce = false;
        savedStateFlag = false;
        answered = false;
        pendingReplace = false;
        keyboardMode = 0;
        animatorSet = new AnimatorSet();
        buttonsMeasured = false;
        fontScale = 1.14f;
        trueAnswer = "";
    }
}
