/*
 * Lite message holding an int count and a repeated list of ItemMessage entries. Static setters
 * change the fields directly. addItem swaps a read-only list for a growable copy before it
 * appends. dispatch answers the message runtime's numbered requests using the single registered
 * default instance.
 */
package auth;

public final class ItemListMessage extends ProtoBase implements MessageSupplier {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private int count;
    /**
     * Starts as the shared empty list, so the first addItem must copy it before it can add
     * anything.
     */
    private ProtoList items = EmptyProtoList.EMPTY;

    public static ItemListBuilder newBuilder() {
        return (ItemListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ItemListMessage parseFrom(byte[] data, ExtensionRegistry registry) {
        return (ItemListMessage) ProtoBase.parseMessage(DEFAULT_INSTANCE, data, registry);
    }

    public static void setCount(ItemListMessage message, int value) {
        message.count = value;
    }

    public static void addItem(ItemListMessage message, ItemMessage value) {
        ProtoList list = message.items;
        // Replace an immutable list with a growable copy before adding
        if (!list.isModifiable()) {
            int n = list.size();
            // Copy capacity is 10 for an empty list and double otherwise; for example, 5 items
            // gives room for 10.
            int newCapacity = n == 0 ? 10 : n + n;
            message.items = list.mutableCopyWithCapacity(newCapacity);
        }
        message.items.add(value);
    }

    static {
        // The default instance is created and registered when the class loads, before any builder
        // or parse call can use it.
        ItemListMessage instance = new ItemListMessage();
        DEFAULT_INSTANCE = instance;
        ProtoBase.registerDefaultInstance(ItemListMessage.class, instance);
    }

    // Answers the message runtime's numbered requests (schema info, new instances, builders, default instance)
    @Override
    public final Object dispatch(int method) {
        // Request numbers are shifted down by one: 1 gives byte 1, 3 gives schema info naming
        // ItemMessage, 4 a new message, 5 a builder, 6 the default instance, and anything else
        // null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] fields = new Object[]{"", "", ItemMessage.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", fields);
            case 3:
                return new ItemListMessage();
            case 4:
                return new ItemListBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getItemsCount() {
        return items.size();
    }

    public final int getCount() {
        return count;
    }

    public final ItemMessage getItem(int index) {
        // An index outside 0 to getItemsCount()-1 fails inside the list.
        return (ItemMessage) items.get(index);
    }

    public final ProtoList getItemsList() {
        return items;
    }
}
