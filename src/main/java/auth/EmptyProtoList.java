package auth;

import java.util.ArrayList;

public final class EmptyProtoList {
    /** The shared empty list of unset repeated fields. */
    public static final ProtoList EMPTY = new ProtoList(new ArrayList<>(0), false);
}
