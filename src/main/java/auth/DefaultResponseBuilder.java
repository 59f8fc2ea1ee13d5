/*
 * Builder that starts from the ResponseDefaults default instance; the int constructor ignores its
 * argument.
 */
package auth;

public final class DefaultResponseBuilder extends ProtoBuilderBase implements MessageSupplier {
    public DefaultResponseBuilder(int i) {
        this();
    }

    public DefaultResponseBuilder() {
        super(ResponseDefaults.getDefaultInstance());
    }
}
