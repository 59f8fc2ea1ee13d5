/*
 * Presents a LazyList as a read-only List that forwards size, get and raw access to the delegate
 * on each call, so changes to the delegate show through. Writes fail: addBytes throws
 * UnsupportedOperationException, as do the add, set and remove that AbstractList supplies by
 * default.
 */
package auth;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyListWrapper extends AbstractList implements RandomAccess, LazyList {
    public final LazyList delegate;

    public ReadOnlyListWrapper(LazyList delegate) {
        this.delegate = delegate;
    }

    /**
     * Already read-only, so it serves as its own unmodifiable view.
     */
    @Override // auth.LazyList
    public final LazyList getUnmodifiableView() {
        return this;
    }

    @Override // auth.LazyList
    public final List getUnderlyingElements() {
        return this.delegate.getUnderlyingElements();
    }

    /**
     * The delegate must be a LazyArrayList here or this cast throws ClassCastException, even
     * though the other methods accept any LazyList.
     */
    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        return ((LazyArrayList) this.delegate).get(i);
    }

    @Override // java.util.AbstractList, java.util.List
    public final Iterator iterator() {
        return new ReadOnlyIterator(this);
    }

    @Override // auth.LazyList
    public final Object getRaw(int i) {
        return this.delegate.getRaw(i);
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }

    @Override // auth.LazyList
    public final void addBytes(ArrayByteSequence bytes) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return this.delegate.size();
    }
}
