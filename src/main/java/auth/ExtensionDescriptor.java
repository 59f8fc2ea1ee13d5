package auth;

/**
 * One extension field: the message type it extends and its number.
 */
public final class ExtensionDescriptor {
    public final Class<?> containingType;
    public final int number;

    public ExtensionDescriptor(Class<?> containingType, int number) {
        this.containingType = containingType;
        this.number = number;
    }
}
