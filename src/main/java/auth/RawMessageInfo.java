package auth;

/**
 * A message's schema as the runtime describes it: its info string and the objects it names.
 */
public final class RawMessageInfo {
    public final ProtoBase defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(ProtoBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
