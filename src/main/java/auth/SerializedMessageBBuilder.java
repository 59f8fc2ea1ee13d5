/*
 * Builder for SerializedMessageB, started from its shared default instance; the int is ignored.
 */
package auth;

/**
 * Builds a SerializedMessageB.
 */
public final class SerializedMessageBBuilder extends ProtoBuilderBase {
    public SerializedMessageBBuilder(int unused) {
        super(SerializedMessageB.getDefaultInstance());
    }
}
