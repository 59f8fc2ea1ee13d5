package auth;

/**
 * Its only member is the message base class, ProtoBase.
 */
public final class SchemaUtil {
    /** The base class of the messages. */
    public static final Class<?> MESSAGE_CLASS = ProtoBase.class;
}
