package auth;

/**
 * The FactoryAPrimitive made by ReflectionFactoryA from a set of primitives.
 */
public final class FactoryAPrimitiveWrapper implements FactoryAPrimitive {
    public FactoryAPrimitiveWrapper(t1.s_2 primitives) {
    }
}
