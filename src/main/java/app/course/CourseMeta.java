package app.course;

public final class CourseMeta {
}
