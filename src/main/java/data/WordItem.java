package data;

/**
 * One new word of a lesson as read from wordsLesson: the Arabic word, its translation and its
 * voice name.
 */
public final class WordItem {
    public final String word;
    public final String translation;
    public final String voice;

    public WordItem(String word, String translation, String voice) {
        this.word = word;
        this.translation = translation;
        this.voice = voice;
    }
}
