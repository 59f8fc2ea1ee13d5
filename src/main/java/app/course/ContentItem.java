package app.course;

/**
 * One item of a Lesson's content.
 */
public final class ContentItem {
}
