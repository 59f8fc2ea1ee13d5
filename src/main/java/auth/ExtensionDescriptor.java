package auth;

/**
 * One extension field; no extension is registered here, so none is made.
 */
public final class ExtensionDescriptor {
}
