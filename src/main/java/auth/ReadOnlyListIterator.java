/*
 * Walks a ReadOnlyListWrapper in both directions from a starting index, reading elements with
 * list.get. The three change operations always throw UnsupportedOperationException.
 */
package auth;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A list iterator over a ReadOnlyListWrapper, starting at the given index; it changes nothing.
 */
public class ReadOnlyListIterator implements ListIterator<Object> {
    public final ReadOnlyListWrapper list;
    /**
     * index is the position next() would return. previous() moves it back by one and returns that
     * element.
     */
    public int index;

    public ReadOnlyListIterator(ReadOnlyListWrapper list, int index) {
        this.list = list;
        // The start index is not checked against the list's size here.
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        // The size is asked for on each call rather than stored.
        return index < list.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment returns the element at index and then advances. From 0, next returns
        // element 0 and leaves index at 1, so a following previous returns that same element.
        return list.get(index++);
    }

    @Override
    public final boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return list.get(--index);
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final int previousIndex() {
        return index - 1;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
