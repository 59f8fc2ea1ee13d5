/*
 * A single no-argument notice that BroadcastListener.dispatchEvent sends to each registered
 * listener.
 */
package broadcast;

public interface Callback<StateT> {
   void onEvent();
}
