/*
 * Immutable per-word statistics record, an id with its score and countShow, mapped to same-named
 * JSON keys by Gson.
 */
package app.course2;

import com.google.gson.annotations.SerializedName;

public final class WordStat {
    @SerializedName("id")
    public final int id;
    @SerializedName("score")
    public final int score;
    @SerializedName("countShow")
    public final int countShow;

    public WordStat(int id, int score, int countShow) {
        this.id = id;
        this.score = score;
        this.countShow = countShow;
    }
}
