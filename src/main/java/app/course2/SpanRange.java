/*
 * Start–end range carrying an optional string value, empty by default.
 */
package app.course2;

public final class SpanRange {
    public final int end;
    public final int start;
    public String value = "";

    public SpanRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public SpanRange(int start, int end, String value) {
        this.start = start;
        this.end = end;
        this.value = value;
    }

    /**
     * Without a leading '#' this gives "#000000"; a four-character value like "#abc" becomes
     * "#abc000"; other values pass through unchanged.
     */
    public final String toHexColor() {
        if (!value.startsWith("#")) {
            return "#000000";
        }
        if (value.length() == 4) {
            return value + "000";
        }
        return value;
    }
}
