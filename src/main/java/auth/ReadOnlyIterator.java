package auth;

/**
 * Iterates a ReadOnlyListWrapper from its start; remove is not supported.
 */
public final class ReadOnlyIterator extends ReadOnlyListIterator {
    public ReadOnlyIterator(ReadOnlyListWrapper list) {
        // Starts before the first element, so previous throws until next has run.
        super(list, 0);
    }
}
