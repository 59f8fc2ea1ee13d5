/*
 * Adapts BroadcastReceiver for BroadcastListener: the system calls onReceive for each matching
 * broadcast, which is passed unchanged to the owning listener's onBroadcast.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class InnerReceiver extends BroadcastReceiver {
   public final BroadcastListener broadcastListener;

   public InnerReceiver(BroadcastListener broadcastListener) {
      this.broadcastListener = broadcastListener;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      this.broadcastListener.onBroadcast(context, intent);
   }
}
