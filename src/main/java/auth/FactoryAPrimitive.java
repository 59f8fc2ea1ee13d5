package auth;

/**
 * The primitive that ReflectionFactoryA wraps.
 */
public interface FactoryAPrimitive {
}
