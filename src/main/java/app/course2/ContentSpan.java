/*
 * Groups text ranges by tag into color, bold and other lists; each constructor adds at most one
 * range, so an instance holds one range or none.
 */
package app.course2;

import java.util.ArrayList;

public final class ContentSpan {
    public final ArrayList<SpanRange> colorSpans = new ArrayList<>();
    public final ArrayList<SpanRange> boldSpans = new ArrayList<>();
    public final ArrayList<SpanRange> otherSpans = new ArrayList<>();

    public ContentSpan(int start, int end, String tag) {
        if (tag.equals("bold")) {
            boldSpans.add(new SpanRange(start, end));
        } else if (tag.equals("color")) {
            colorSpans.add(new SpanRange(start, end));
        } else {
            otherSpans.add(new SpanRange(start, end));
        }
    }

    /**
     * Only a color tag, compared ignoring case, is recorded, with its value kept; any other tag
     * leaves all three lists empty.
     */
    public ContentSpan(int start, int end, String tag, String value) {
        if (tag.equalsIgnoreCase("color")) {
            colorSpans.add(new SpanRange(start, end, value));
        }
    }
}
