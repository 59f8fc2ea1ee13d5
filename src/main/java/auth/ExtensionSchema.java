/*
 * Gives the runtime access to the extension map that ExtendableMessage instances carry. It can
 * read that map, replace it with a writable copy, or freeze it once the message is built.
 * Extensions are looked up in the registry by the message's class name and field number, and the
 * two parsing methods throw UnsupportedOperationException.
 */
package auth;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Reaches the extension fields of extendable messages.
 */
public final class ExtensionSchema {
    public final boolean hasExtensions(DefaultInstanceProvider instance) {
        // Only ExtendableMessage instances count as having extensions.
        return instance instanceof ExtendableMessage;
    }

    public final Map<Integer, Object> getExtensions(Object message) {
        // A message that is not an ExtendableMessage throws ClassCastException here.
        return ((ExtendableMessage) message).extensions;
    }

    public final Map<Integer, Object> getMutableExtensions(Object message) {
        if (!(message instanceof ExtendableMessage)) {
            // A message that cannot carry extensions gets null instead of a map.
            return null;
        }
        ExtendableMessage extendable = (ExtendableMessage) message;
        // The map is replaced by a copy before it is returned. A map frozen by makeImmutable
        // therefore becomes writable again, and the previous map is never changed.
        extendable.extensions = new HashMap<>(extendable.extensions);
        return extendable.extensions;
    }

    public final void makeImmutable(Object message) {
        if (message instanceof ExtendableMessage) {
            ExtendableMessage extendable = (ExtendableMessage) message;
            // After this, writes through the map throw UnsupportedOperationException until
            // getMutableExtensions replaces it.
            extendable.extensions = Collections.unmodifiableMap(extendable.extensions);
        }
    }

    public final ExtensionDescriptor findExtensionByNumber(ExtensionRegistry registry, DefaultInstanceProvider instance, int number) {
        return registry.find(instance, number);
    }

    // No extension is registered here, so these are not reached
    public final void parseExtensionField() {
        throw new UnsupportedOperationException("extension fields are not read");
    }

    public final void parseMessageSetExtension() {
        throw new UnsupportedOperationException("message set extensions are not read");
    }
}
