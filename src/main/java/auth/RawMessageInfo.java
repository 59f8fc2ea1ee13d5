package auth;

/**
 * A message's schema as the runtime describes it (info string and the objects it names); nothing here reads it.
 */
public final class RawMessageInfo {
    /**
     * The defaults classes pass an empty info string and no objects.
     */
    public RawMessageInfo(ProtoBase defaultInstance, String info, Object[] objects) {
    }
}
