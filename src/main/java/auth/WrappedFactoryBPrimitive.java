package auth;

/**
 * The FactoryBPrimitive made by FactoryBWrapper from a set of primitives.
 */
public final class WrappedFactoryBPrimitive implements FactoryBPrimitive {
    public WrappedFactoryBPrimitive(t1.s_2 primitives) {
    }
}
