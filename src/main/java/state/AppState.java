package state;

/**
 * State shared by the whole app; the first BufferTable built creates the one instance.
 */
public final class AppState {
    /**
     * Null until first set. It is a plain static field, with no locking.
     */
    public static AppState instance;
}
