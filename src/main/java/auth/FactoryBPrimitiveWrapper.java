package auth;

/**
 * The FactoryBPrimitive made by ReflectionFactoryB from a set of primitives.
 */
public final class FactoryBPrimitiveWrapper implements FactoryBPrimitive {
    public FactoryBPrimitiveWrapper(t1.s_2 primitives) {
    }
}
