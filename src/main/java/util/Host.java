package util;

/**
 * The host a BroadcastListener is created for.
 */
public final class Host {
}
