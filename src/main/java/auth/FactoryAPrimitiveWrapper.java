package auth;

/**
 * The FactoryAPrimitive made by ReflectionFactoryA from a set of primitives.
 */
public final class FactoryAPrimitiveWrapper implements FactoryAPrimitive {
    public final t1.s_2 primitives;

    public FactoryAPrimitiveWrapper(t1.s_2 primitives) {
        this.primitives = primitives;
    }
}
