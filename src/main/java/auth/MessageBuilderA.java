package auth;

public final class MessageBuilderA extends ProtoBuilderBase implements MessageSupplier {
    public MessageBuilderA() {
        super(SerializedMessageA.getDefaultInstance());
    }

    public MessageBuilderA(int unused) {
        super(SerializedMessageA.getDefaultInstance());
    }
}
