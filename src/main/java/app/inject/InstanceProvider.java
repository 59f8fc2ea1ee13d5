package app.inject;

/**
 * Returns the supplied value from call to {@link #get()}.
 */
public final class InstanceProvider<T> implements Supplier<T> {
    /**
     * Every call to get returns this same reference, including null.
     */
    public final T value;

    public InstanceProvider(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }
}
