package auth;

import java.util.HashMap;
import java.util.Map;

/**
 * The extensions known for each message type, by field number.
 */
public final class ExtensionRegistry {
    public final Map<String, ExtensionDescriptor> extensions = new HashMap<>();

    public final ExtensionDescriptor find(DefaultInstanceProvider containingType, int number) {
        // The key is the type's class name, "#", and the number, for example "auth.ItemMessage#5".
        // Returns null when nothing is registered.
        return extensions.get(containingType.getClass().getName() + "#" + number);
    }
}
