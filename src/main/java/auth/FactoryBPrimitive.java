package auth;

/**
 * The primitive that FactoryBWrapper wraps.
 */
public interface FactoryBPrimitive {
}
