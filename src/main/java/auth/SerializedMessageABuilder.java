/*
 * Builder for SerializedMessageA that starts from its shared default instance; the int constructor
 * ignores its argument.
 */
package auth;

public final class SerializedMessageABuilder extends ProtoBuilderBase implements MessageSupplier {
    public SerializedMessageABuilder() {
        super(SerializedMessageA.getDefaultInstance());
    }

    public SerializedMessageABuilder(int unused) {
        super(SerializedMessageA.getDefaultInstance());
    }
}
