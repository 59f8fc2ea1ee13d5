package app.course;

/**
 * The header a Course carries; a Course.Builder leaves it null until it is set.
 */
public final class CourseHeader {
}
