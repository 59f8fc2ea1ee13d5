package auth;

/**
 * Turns a set of primitives into the one primitive that uses them.
 */
public interface PrimitiveWrapper {
    Class getPrimitiveClass();

    /**
     * The type of each primitive in the set. It may equal getPrimitiveClass.
     */
    Class getInputPrimitiveClass();

    Object wrap(t1.s_2 primitives);
}
