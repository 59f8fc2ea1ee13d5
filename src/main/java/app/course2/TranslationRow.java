/*
 * Pairs a title with a list of content spans, storing the caller's list itself, not a copy.
 */
package app.course2;

import java.util.ArrayList;

public final class TranslationRow {
    public final String title;
    public final ArrayList<ContentSpan> items;

    public TranslationRow(String title, ArrayList<ContentSpan> items) {
        this.title = title;
        this.items = items;
    }
}
