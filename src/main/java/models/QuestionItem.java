package models;

/**
 * One question of a lesson exercise: a questionsLesson or wordsLesson row with its prompt, the
 * Arabic answer and the voice name.
 */
public final class QuestionItem {
    public final int id;
    public final String translation;
    public final String wordHarakat;
    public final String voice;

    /**
     * Values are stored as given; none is checked for null.
     */
    public QuestionItem(int id, String translation, String wordHarakat, String voice) {
        this.id = id;
        this.translation = translation;
        this.wordHarakat = wordHarakat;
        this.voice = voice;
    }
}
