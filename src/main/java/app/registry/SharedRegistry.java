/*
 * Holds one process-wide DefaultDispatcher, also exposed as the only element of instances.
 */
package app.registry;

import dispatch.DefaultDispatcher;

public final class SharedRegistry {
    public static final DefaultDispatcher sharedInstance = new DefaultDispatcher();
    public static final DefaultDispatcher[] instances = {sharedInstance};

}
