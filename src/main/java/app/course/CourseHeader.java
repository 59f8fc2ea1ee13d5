package app.course;

public final class CourseHeader {
}
