/*
 * Checks SingletonProvider's once-only rule. The supplier runs a single time even when it returns
 * null, and a supplier that re-enters get and ends with a different object makes get throw
 * IllegalStateException.
 */
package app.inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class SingletonProviderTest {

    @Test
    public void delegateRunsOnceEvenForNull() {
        AtomicInteger calls = new AtomicInteger();
        javax.inject.Provider<Object> provider = SingletonProvider.ofProvider(() -> {
            calls.incrementAndGet();
            return null;
        });
        assertNull(provider.get());
        assertNull(provider.get());
        assertEquals(1, calls.get());
    }

    @Test
    public void recursiveCallWithOtherResultThrows() {
        AtomicInteger depth = new AtomicInteger();
        // A one-element array lets the lambda reach the provider being assigned, since a local
        // variable cannot appear in its own initializer.
        SingletonProvider<Object>[] self = new SingletonProvider[1];
        self[0] = new SingletonProvider<>(() -> {
            // Only the first call recurses. The inner and outer calls each return their own new
            // Object, so the two results differ.
            if (depth.incrementAndGet() == 1) {
                self[0].get();
            }
            return new Object();
        });
        assertThrows(IllegalStateException.class, self[0]::get);
    }
}
