package auth;

/**
 * The primitive that ReflectionFactoryB wraps.
 */
public interface FactoryBPrimitive {
}
