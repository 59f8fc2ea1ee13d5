/*
 * A builder that starts from a new instance of ItemListMessage's default instance. Its int
 * argument is not read.
 */
package auth;

/**
 * Builds a ItemListMessage.
 */
public final class ItemListBuilder extends ProtoBuilderBase {
    public ItemListBuilder(int unused) {
        super(ItemListMessage.getDefaultInstance());
    }
}
