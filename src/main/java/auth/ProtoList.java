/*
 * Wraps an ArrayList as a repeated field's list. A modifiable flag, fixed at construction, decides
 * whether insertion works, and a read-only list is changed by taking a writable copy.
 */
package auth;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.RandomAccess;

/**
 * A repeated field's list: read-only once the message is built, copied before adding.
 */
public final class ProtoList extends AbstractList<Object> implements RandomAccess {
    public final ArrayList<Object> elements;
    public final boolean modifiable;

    public ProtoList(ArrayList<Object> elements, boolean modifiable) {
        this.elements = elements;
        this.modifiable = modifiable;
    }

    public final boolean isModifiable() {
        return modifiable;
    }

    public final ProtoList mutableCopyWithCapacity(int capacity) {
        ArrayList<Object> copy = new ArrayList<>(capacity);
        // The copy keeps every current element in order. capacity only presizes it, so a value
        // below the current size still works.
        copy.addAll(elements);
        return new ProtoList(copy, true);
    }

    @Override
    public final Object get(int index) {
        return elements.get(index);
    }

    @Override
    public final int size() {
        return elements.size();
    }

    @Override
    public final void add(int index, Object element) {
        // Only insertion checks the flag. set and remove are not overridden, so AbstractList makes
        // them throw UnsupportedOperationException on every list.
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
        elements.add(index, element);
    }
}
