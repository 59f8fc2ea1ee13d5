/*
 * A message with no fields whose one default instance is made and registered when the class loads.
 * dispatch answers the runtime's numbered requests.
 */
package auth;

/**
 * One item of an ItemListMessage.
 */
public final class ItemMessage extends ProtoBase {
    private static final ItemMessage DEFAULT_INSTANCE;

    static {
        ItemMessage instance = new ItemMessage();
        DEFAULT_INSTANCE = instance;
        ProtoBase.registerDefaultInstance(ItemMessage.class, instance);
    }

    public static ItemMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method) {
        // Requests are shifted down by one. Request 1 gives the initialized flag 1, 3 gives empty
        // schema info, 4 a new instance, 5 a plain builder and 6 the default. Request 2 and any
        // other number give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new ItemMessage();
            case 4:
                return new ProtoBuilderBase(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
