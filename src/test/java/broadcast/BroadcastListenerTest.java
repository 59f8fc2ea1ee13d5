/*
 * Drives a BroadcastListener under Robolectric. It is registered only while its listeners list is
 * non-empty and receives only actions its filter matches. Each broadcast is passed on through
 * dispatchEvent to the callbacks, and nothing more arrives once the last callback is removed and
 * registration is updated again.
 */
package broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import util.Host;

@RunWith(RobolectricTestRunner.class)
public class BroadcastListenerTest {

    @Test
    public void receivesWhileItHasListenersAndStopsAfter() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> received = new ArrayList<>();
        BroadcastListener listener = new BroadcastListener(new Host(), new IntentFilter("lesson.UPDATED"), context) {
            @Override
            public void onBroadcast(Context c, Intent intent) {
                received.add(intent.getAction());
                dispatchEvent(intent);
            }
        };
        List<String> events = new ArrayList<>();
        Callback<Object> callback = () -> events.add("event");
        listener.listeners.add(callback);
        listener.updateRegistration();
        // The repeated call must not register twice; a second registration would add a second
        // entry to received.
        listener.updateRegistration();

        context.sendBroadcast(new Intent("lesson.UPDATED"));
        context.sendBroadcast(new Intent("other"));
        // Delivery happens on the main looper, so idling it runs the pending receives before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("lesson.UPDATED"), received);
        assertEquals(List.of("event"), events);

        listener.listeners.remove(callback);
        listener.updateRegistration();
        context.sendBroadcast(new Intent("lesson.UPDATED"));
        shadowOf(Looper.getMainLooper()).idle();
        // Still one entry: the broadcast sent after removal was not delivered.
        assertEquals(1, received.size());
    }
}
