package auth;

public final class MessageBuilderA extends ProtoBuilderBase implements MessageSupplier {
    public MessageBuilderA() {
        super(BuilderAMessage.getDefaultInstance());
    }

    public MessageBuilderA(int unused) {
        super(BuilderAMessage.getDefaultInstance());
    }
}
