package auth;

/**
 * A message type's default instance, which makes builders of that type.
 */
public interface DefaultInstanceProvider {
    /**
     * ProtoBase answers this through dispatch(5).
     */
    ProtoBuilderBase newBuilderForType();
}
