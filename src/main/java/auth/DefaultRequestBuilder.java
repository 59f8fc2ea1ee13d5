/*
 * Builder that starts from the RequestDefaults default instance; the int argument is ignored.
 */
package auth;

public final class DefaultRequestBuilder extends ProtoBuilderBase implements MessageSupplier {
    public DefaultRequestBuilder(int i) {
        this();
    }

    public DefaultRequestBuilder() {
        super(RequestDefaults.getDefaultInstance());
    }
}
