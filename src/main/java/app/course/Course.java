/*
 * Holds a course as four final fields (header, lessons, meta, title) set once by the constructor.
 * A nested Builder carries the same data in public, mutable fields that start as null, an empty
 * title and an empty list.
 */
package app.course;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Course {

    public static final int DEFAULT_ID = 0;

    public final List<Lesson> lessons;
    public final CourseHeader header;
    public final CourseMeta meta;
    public final String title;

    static {
        // Builds an empty read-only list; the result is not kept.
        Collections.unmodifiableList(new ArrayList<>());
    }

    public Course(CourseHeader header, List<Lesson> lessons, CourseMeta meta, String title) {
        this.header = header;
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // through here.
        this.lessons = lessons;
        this.meta = meta;
        this.title = title;
    }

    public static final class Builder {
        public CourseMeta meta = null;
        public CourseHeader header = null;
        public String title = "";
        public ArrayList<Lesson> lessons = new ArrayList<>();
    }
}
