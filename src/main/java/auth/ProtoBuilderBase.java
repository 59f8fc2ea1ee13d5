package auth;

/**
 * Builds one message: starts from a new instance of the default instance's type.
 */
public class ProtoBuilderBase implements MessageSupplier {
    public final ProtoBase defaultInstance;
    public final ProtoBase instance;

    public ProtoBuilderBase(ProtoBase defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (ProtoBase) defaultInstance.dispatch(4);
    }

    public final ProtoBase buildPartial() {
        // buildPartial and build return the same instance without checks. Later setter calls still
        // change it.
        return instance;
    }

    public final ProtoBase build() {
        return instance;
    }

    @Override // auth.MessageSupplier
    public final ProtoBase getMessage() {
        // Returns the default instance, not the one being built.
        return defaultInstance;
    }
}
