package auth;

/**
 * The FactoryAPrimitive made by FactoryAWrapper from a set of primitives.
 */
public final class WrappedFactoryAPrimitive implements FactoryAPrimitive {
    public WrappedFactoryAPrimitive(t1.s_2 primitives) {
    }
}
