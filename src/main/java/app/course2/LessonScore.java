/*
 * Immutable progress record for one lesson, holding its score and the openLesson, openDialog and
 * openWord values, mapped to same-named JSON keys by Gson.
 */
package app.course2;

import com.google.gson.annotations.SerializedName;

public final class LessonScore {
    @SerializedName("score")
    public final int score;
    @SerializedName("lessonNumber")
    public final int lessonNumber;
    @SerializedName("openLesson")
    public final int openLesson;
    @SerializedName("openDialog")
    public final int openDialog;
    @SerializedName("openWord")
    public final int openWord;

    /**
     * The argument order puts lessonNumber before score, unlike the field declaration order.
     */
    public LessonScore(int lessonNumber, int score, int openLesson, int openDialog, int openWord) {
        this.lessonNumber = lessonNumber;
        this.score = score;
        this.openLesson = openLesson;
        this.openDialog = openDialog;
        this.openWord = openWord;
    }
}
