package app.inject;

import t6.a_2;

/**
 * A provider for a type T.
 */
public interface Supplier<T> extends a_2<T> {
}
