package app.course;

public final class ContentItem {
}
