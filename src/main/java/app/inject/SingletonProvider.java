package app.inject;

import javax.inject.Provider;

/**
 * A provider that calls its delegate only once and returns the cached value afterwards.
 */
public final class SingletonProvider<T> implements Provider<T> {

  /**
   * Sentinel that no delegate result can equal, so a null result is cached like any other value.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider<T> delegate;
  /**
   * Volatile so the unlocked first read in get sees a value fully stored by another thread.
   */
  public volatile Object value = UNINITIALIZED;

  public SingletonProvider(Supplier<T> delegate) {
    this.delegate = delegate;
  }

  /**
   * Returns a wrapper around {@code provider} that calls it only once; an instance that is
   * already a {@link SingletonProvider} is returned as is.
   */
  public static <T> Provider<T> ofProvider(Supplier<T> provider) {
    if ((Object) provider instanceof SingletonProvider) {
      return provider;
    }

    return new SingletonProvider<T>(provider);
  }

  @Override
  @SuppressWarnings("unchecked")
  public T get() {
    // One volatile read on the fast path; the lock is taken only while the sentinel is still
    // present.
    Object result = value;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Read again under the lock because another thread may have stored a value after the first
        // check.
        result = value;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // The delegate may call get on this same instance from the same thread, because the lock
          // is reentrant. The result it stored must be this exact instance.
          checkRecursiveResult(value, result);
          // The value is stored before the delegate is cleared, so later callers take the fast
          // path and never touch the delegate.
          value = result;

          // The value is cached from now on, so the delegate is no longer needed.
          delegate = null;
        }
      }
    }

    return (T) result;
  }

  /**
   * Throws an {@link IllegalStateException} if a recursive call already stored a different result.
   */
  public static void checkRecursiveResult(Object lastResult, Object newResult) {
    // The check uses identity, not equals. An equal but distinct object from a recursive call
    // still throws.
    if (lastResult != UNINITIALIZED && lastResult != newResult) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively "
              + "returning different results: "
              + lastResult
              + " & "
              + newResult
              + ". This is likely due to a circular dependency.");
    }
  }
}
