package app.course2;

import json.JsonField;

/**
 * Per-word score and show count, keyed by id in JSON.
 */
public final class WordStat {
    @JsonField("id")
    public final int id;
    @JsonField("score")
    public final int score;
    @JsonField("countShow")
    public final int countShow;

    public WordStat(int id, int score, int countShow) {
        this.id = id;
        this.score = score;
        this.countShow = countShow;
    }
}
