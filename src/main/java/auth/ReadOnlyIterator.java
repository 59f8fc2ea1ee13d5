package auth;

import java.util.Iterator;

/**
 * Iterates a ReadOnlyListWrapper; remove is not supported.
 */
public final class ReadOnlyIterator implements Iterator<Object> {
    public final ReadOnlyListWrapper list;
    public int index;

    public ReadOnlyIterator(ReadOnlyListWrapper list) {
        this.list = list;
    }

    @Override
    public final boolean hasNext() {
        return index < list.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        return list.get(index++);
    }
}
