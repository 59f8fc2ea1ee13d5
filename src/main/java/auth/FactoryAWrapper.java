/*
 * Reports FactoryAPrimitive as both its output and input primitive class, and wrap places the
 * given t1.s_2 inside a new WrappedFactoryAPrimitive.
 */
package auth;

import java.util.logging.Logger;

public final class FactoryAWrapper implements PrimitiveWrapper {
    public static final Logger logger = Logger.getLogger(FactoryAWrapper.class.getName());

    @Override // auth.PrimitiveWrapper
    public final Class getPrimitiveClass() {
        return FactoryAPrimitive.class;
    }

    @Override // auth.PrimitiveWrapper
    public final Class getInputPrimitiveClass() {
        return FactoryAPrimitive.class;
    }

    @Override // auth.PrimitiveWrapper
    public final Object wrap(t1.s_2 primitives) {
        return new WrappedFactoryAPrimitive(primitives);
    }
}
