package app.inject;

/**
 * A provider for a type T.
 */
public interface Supplier<T> {
    T get();
}
