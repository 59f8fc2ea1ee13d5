package remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a remote binder interface: each call's data starts with the interface's
 * descriptor, and the reply is checked for an exception the remote side wrote.
 */
public class BinderProxy {
   public final IBinder remote;
   public final String descriptor;

   public BinderProxy(IBinder remote, String descriptor, byte kind) {
      this.remote = remote;
      this.descriptor = descriptor;
   }

   public final Parcel obtainParcel() {
      Parcel data = Parcel.obtain();
      // The token must come first, before any argument, in every call's data.
      data.writeInterfaceToken(this.descriptor);
      return data;
   }

   /**
    * Sends data as transaction code and recycles it; the caller reads and recycles the reply.
    */
   public final Parcel transact(Parcel data, int code) throws RemoteException {
      Parcel reply = Parcel.obtain();
      try {
         // Flags 0 make a two-way call that waits for the reply.
         this.remote.transact(code, data, reply, 0);
         // Throws the remote side's exception here, before the reply is handed out.
         reply.readException();
         return reply;
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         // Data is recycled on every path, so callers must not touch it after this call.
         data.recycle();
      }
   }
}
