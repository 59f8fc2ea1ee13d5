/*
 * Lists the operations the runtime needs on messages of one type: creating, comparing, hashing,
 * merging, reading, writing, sizing, checking that required fields are set, and freezing.
 */
package auth;

/**
 * The runtime's operations on one message type.
 */
public interface MessageSchemaBase {
    Object newInstance();

    boolean equalsMessages(Object a, Object b);

    int hashCodeOf(Object message);

    void mergeFrom(Object target, Object source);

    void writeTo(Object message, ProtoWriter writer);

    /**
     * Declares InvalidProtocolBufferException for input that does not form a valid message.
     */
    void readFrom(Object message, ProtoReader reader, ExtensionRegistry registry) throws InvalidProtocolBufferException;

    void mergeFromBytes(Object message, byte[] buffer, int position, int length, ExtensionRegistry registry);

    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    int getSerializedSize(Object message);
}
