package app.course;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Lesson {

    public static final int DEFAULT_ID = 0;

    public final String title;
    public final List<ContentItem> items;

    static {
        // Builds an empty read-only list; the result is not kept.
        Collections.unmodifiableList(new ArrayList<>());
    }

    /**
     * Keeps the given item list itself rather than a copy.
     */
    public Lesson(String title, List<ContentItem> items) {
        this.title = title;
        this.items = items;
    }
}
