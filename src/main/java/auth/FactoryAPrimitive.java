package auth;

/**
 * The primitive that FactoryAWrapper wraps.
 */
public interface FactoryAPrimitive {
}
