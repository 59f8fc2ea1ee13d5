package entities;

import java.util.ArrayList;

import models.QuestionItem;

/**
 * The lesson session that DialogLessonActivity saves as JSON in the "state" table on pause and
 * reads back on the next start.
 */
public final class DialogState {
    public final ArrayList<String> prefixWords;
    public final ArrayList<String> words;
    public final ArrayList<QuestionItem> questions;
    public final int answerPage;
    public final int questionIndex;
    public final boolean answered;

    /**
     * The lists are stored as given, not copied, so later changes to them show in this state.
     */
    public DialogState(ArrayList<String> prefixWords, ArrayList<String> words, ArrayList<QuestionItem> questions,
                       int answerPage, int questionIndex, boolean answered) {
        this.prefixWords = prefixWords;
        this.words = words;
        this.questions = questions;
        this.answerPage = answerPage;
        this.questionIndex = questionIndex;
        this.answered = answered;
    }
}
