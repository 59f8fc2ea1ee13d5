/*
 * Reports FactoryBPrimitive as both its output and input primitive class, and wrap places the
 * given t1.s_2 inside a new WrappedFactoryBPrimitive.
 */
package auth;

import java.util.logging.Logger;

public final class FactoryBWrapper implements PrimitiveWrapper {
    public static final Logger logger = Logger.getLogger(FactoryBWrapper.class.getName());

    @Override // auth.PrimitiveWrapper
    public final Class getPrimitiveClass() {
        return FactoryBPrimitive.class;
    }

    @Override // auth.PrimitiveWrapper
    public final Class getInputPrimitiveClass() {
        return FactoryBPrimitive.class;
    }

    @Override // auth.PrimitiveWrapper
    public final Object wrap(t1.s_2 primitives) {
        return new WrappedFactoryBPrimitive(primitives);
    }
}
