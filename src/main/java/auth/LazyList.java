package auth;

import java.util.List;

/**
 * A list of strings that may hold each element as bytes until it is read.
 */
public interface LazyList {
    /**
     * May return bytes or a String. get on the list turns bytes into text.
     */
    Object getRaw(int index);

    List getUnderlyingElements();

    LazyList getUnmodifiableView();

    void addBytes(ArrayByteSequence bytes);

    int size();
}
