package auth;

import java.util.HashMap;
import java.util.Map;

/**
 * A message that may carry extension fields beside its own.
 */
public abstract class ExtendableMessage extends ProtoBase {
    /**
     * ExtensionSchema replaces this map with a copy before edits and with an unmodifiable view
     * when frozen.
     */
    public Map<Integer, Object> extensions = new HashMap<>();
}
