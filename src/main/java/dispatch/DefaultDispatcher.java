package dispatch;

/**
 * The dispatcher SharedRegistry shares.
 */
public final class DefaultDispatcher {
}
