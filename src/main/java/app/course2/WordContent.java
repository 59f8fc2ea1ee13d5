/*
 * Immutable set of four text fields; the no-argument constructor leaves all of them empty, and the
 * three-argument one leaves extra empty.
 */
package app.course2;

public final class WordContent {
    public final String title;
    public final String subtitle;
    public final String note;
    public final String extra;

    public WordContent() {
        this.title = "";
        this.subtitle = "";
        this.note = "";
        this.extra = "";
    }

    public WordContent(String title, String subtitle, String note) {
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
        this.extra = "";
    }
}
