package auth;

/**
 * Where a message is written field by field.
 */
public final class ProtoWriter {
}
