// Stand-in for Play Billing's service connection: marks the client connected or not and tells the listener.
package h1;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class n_2 implements ServiceConnection {
    public final b_2 client;
    public final c_2 listener;

    public n_2(b_2 client, c_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        client.m = 2;
        listener.a(o_2.j);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        client.m = 0;
    }
}
