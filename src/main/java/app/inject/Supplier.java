package app.inject;

import javax.inject.Provider;

/**
 * A provider for a type T.
 */
public interface Supplier<T> extends Provider<T> {
}
