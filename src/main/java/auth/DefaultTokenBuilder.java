/*
 * Builder that starts from the TokenDefaults default instance; the int argument is ignored.
 */
package auth;

public final class DefaultTokenBuilder extends ProtoBuilderBase implements MessageSupplier {
    public DefaultTokenBuilder(int i) {
        this();
    }

    public DefaultTokenBuilder() {
        super(TokenDefaults.getDefaultInstance());
    }
}
