package app.course2;

/**
 * Immutable pair of an int key and an arbitrary value.
 */
public final class LessonItem {
    public final int key;
    public final Object value;

    public LessonItem(int i, Object obj) {
        this.key = i;
        this.value = obj;
    }
}
