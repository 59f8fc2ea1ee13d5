/*
 * Keeps strings and byte sequences in one ArrayList. get turns a non-string element into a string
 * on its first read and stores that string back, so later reads of that index return it directly.
 */
package auth;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * A LazyList on an ArrayList: an element added as bytes turns into a string when it is read.
 */
public final class LazyArrayList extends AbstractList<String> implements LazyList, RandomAccess {
    public final ArrayList<Object> elements = new ArrayList<>();

    @Override
    public final String get(int index) {
        Object element = elements.get(index);
        if (element instanceof String) {
            return (String) element;
        }
        // The element's toString gives the text, and writing it back means getRaw returns a String
        // for this index from now on.
        String text = element.toString();
        elements.set(index, text);
        return text;
    }

    @Override // auth.LazyList
    public final Object getRaw(int index) {
        return elements.get(index);
    }

    @Override // auth.LazyList
    public final List getUnderlyingElements() {
        // The view shows the raw mix of strings and bytes, but it cannot change them.
        return Collections.unmodifiableList(elements);
    }

    @Override // auth.LazyList
    public final LazyList getUnmodifiableView() {
        return new ReadOnlyListWrapper(this);
    }

    @Override // auth.LazyList
    public final void addBytes(ArrayByteSequence bytes) {
        elements.add(bytes);
        // modCount is raised by hand because elements is changed directly, not through
        // AbstractList's add. This lets this list's iterators notice the change.
        modCount++;
    }

    @Override
    public final int size() {
        return elements.size();
    }
}
