package app.course;

/**
 * The metadata a Course carries; a Course.Builder leaves it null until it is set.
 */
public final class CourseMeta {
}
