/*
 * Immutable pair of an int key and an untyped Object value.
 */
package app.course2;

public final class TypedItem {
    public final int key;
    public final Object value;

    public TypedItem(int i, Object obj) {
        this.key = i;
        this.value = obj;
    }
}
