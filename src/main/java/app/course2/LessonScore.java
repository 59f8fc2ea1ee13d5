package app.course2;

import json.JsonField;

public final class LessonScore {
    @JsonField("score")
    public final int score;
    @JsonField("lessonNumber")
    public final int lessonNumber;
    @JsonField("openLesson")
    public final int openLesson;
    @JsonField("openDialog")
    public final int openDialog;
    @JsonField("openWord")
    public final int openWord;

    /**
     * The constructor takes lessonNumber before score, which differs from the field order. Each
     * JSON key matches its field name.
     */
    public LessonScore(int lessonNumber, int score, int openLesson, int openDialog, int openWord) {
        this.lessonNumber = lessonNumber;
        this.score = score;
        this.openLesson = openLesson;
        this.openDialog = openDialog;
        this.openWord = openWord;
    }
}
