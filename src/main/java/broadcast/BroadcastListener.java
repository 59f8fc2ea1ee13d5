/*
 * Bridges Android broadcasts to a set of Callback listeners. updateRegistration attaches an
 * InnerReceiver to the stored context whenever the registered flag is set or listeners exist, and
 * detaches it otherwise. Each broadcast reaches the subclass's onBroadcast, and dispatchEvent
 * notifies every listener.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import util.Host;

import java.util.HashSet;
import java.util.Iterator;

public abstract class BroadcastListener {
   public final Context context;
   public final IntentFilter filter;
   public final Host host;
   public final HashSet listeners = new HashSet();
   public InnerReceiver receiver = null;
   public volatile boolean registered;

   public BroadcastListener(Host host, IntentFilter filter, Context context) {
      this.registered = false;
      this.host = host;
      this.filter = filter;
      // Prefers the application context and falls back to the given one only when that is null;
      // registering and unregistering both go through this one stored context.
      Context applicationContext = context.getApplicationContext();
      if (applicationContext != null) {
         context = applicationContext;
      }

      this.context = context;
   }

   public abstract void onBroadcast(Context context, Intent intent);

   // Keeps the receiver registered only while it is enabled or has listeners.
   public final void updateRegistration() {
      if (!this.registered && this.listeners.isEmpty()) {
         InnerReceiver current = this.receiver;
         if (current != null) {
            this.context.unregisterReceiver(current);
            this.receiver = null;
         }
      }

      // Checks for an existing receiver, so repeated calls never register a second one.
      if ((this.registered || !this.listeners.isEmpty()) && this.receiver == null) {
         InnerReceiver created = new InnerReceiver(this);
         this.receiver = created;
         this.context.registerReceiver((BroadcastReceiver)created, this.filter);
      }

   }

   public final synchronized void dispatchEvent(Object event) {
      // Iterates over a snapshot, so a callback that adds or removes listeners cannot disturb this
      // loop; every element must be a Callback or the cast throws.
      Iterator iterator = (new HashSet(this.listeners)).iterator();

      while(iterator.hasNext()) {
         ((Callback)iterator.next()).onEvent();
      }

   }
}
