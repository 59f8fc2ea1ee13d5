package auth;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the messages. Each answers the runtime's numbered requests in dispatch: 1 initialized
 * flag, 2 memoize it, 3 schema info, 4 new instance, 5 new builder, 6 default instance.
 */
public abstract class ProtoBase implements MessageSupplier, DefaultInstanceProvider {
    /**
     * A concurrent map, since subclasses register from their static blocks, which may run on
     * different threads.
     */
    public static final Map<Class<?>, ProtoBase> defaultInstances = new ConcurrentHashMap<>();

    public UnknownFieldSetLite unknownFieldsLite = UnknownFieldSetLite.DEFAULT_INSTANCE;

    public static void registerDefaultInstance(Class<?> type, ProtoBase instance) {
        defaultInstances.put(type, instance);
    }

    public abstract Object dispatch(int method);

    public final ProtoBuilderBase createBuilder() {
        // Request 5 returns a new builder. Each subclass's dispatch decides the builder's type.
        return (ProtoBuilderBase) dispatch(5);
    }

    @Override // auth.DefaultInstanceProvider
    public final ProtoBuilderBase newBuilderForType() {
        return createBuilder();
    }

    @Override // auth.MessageSupplier
    public final ProtoBase getMessage() {
        // Request 6 returns the default instance, whichever instance this is called on.
        return (ProtoBase) dispatch(6);
    }

    /**
     * Reads a new message of the default instance's type. The schema info keeps no field names, so
     * every field read is kept among the message's unknown fields.
     */
    public static ProtoBase parseMessage(ProtoBase defaultInstance, byte[] data, ExtensionRegistry registry) {
        ProtoBase message = (ProtoBase) defaultInstance.dispatch(4);
        UnknownFieldSchema schema = new UnknownFieldSchema();
        UnknownFieldSetLite fields = schema.getBuilderFromMessage(message);
        ProtoReader reader = new ProtoReader(new ArrayCodedInput(data));
        // The reader gives Integer.MAX_VALUE as the field number once input runs out.
        while (reader.getFieldNumber() != Integer.MAX_VALUE) {
            // false means an end-group tag at the top level, where no group is open.
            if (!schema.mergeOneFieldFrom(fields, reader)) {
                throw new InvalidProtocolBufferException("Protocol message end-group tag did not match expected tag.");
            }
        }
        schema.setBuilderToMessage(message, fields);
        // Frozen only after the fields are set, so the returned message does not change
        // afterwards.
        schema.makeImmutable(message);
        return message;
    }

    public static ProtoBase parseMessage(ProtoBase defaultInstance, ByteSequence data, ExtensionRegistry registry) {
        // Goes through toByteArray and parses the array form.
        return parseMessage(defaultInstance, data.toByteArray(), registry);
    }
}
