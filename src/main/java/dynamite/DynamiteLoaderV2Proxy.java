/*
 * Acts as the client-side binder proxy for the second loader interface, built like
 * DynamiteLoaderProxy. Each call writes a wrapped object, module name, version and a second
 * wrapped object, sends them through transact, and returns the reply's strong binder as an
 * ObjectWrapper after recycling the reply.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import parcel.ParcelWriter;
import remote.BinderProxy;
import wrapper.ObjectWrapper;
import wrapper.Wrapped;

public final class DynamiteLoaderV2Proxy extends BinderProxy {
   public DynamiteLoaderV2Proxy(IBinder binder) {
      super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", (byte)1);
   }

   public final ObjectWrapper getLoadedModule(Wrapped wrapped, String moduleName, int version, Wrapped extra) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeWrapped(data, wrapped);
      data.writeString(moduleName);
      data.writeInt(version);
      ParcelWriter.writeWrapped(data, extra);
      Parcel reply = this.transact(data, 2);
      ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   public final ObjectWrapper loadModuleWithVersion(Wrapped wrapped, String moduleName, int version, Wrapped extra) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeWrapped(data, wrapped);
      data.writeString(moduleName);
      data.writeInt(version);
      ParcelWriter.writeWrapped(data, extra);
      // Same parcel layout as getLoadedModule; only the transaction code, 3 instead of 2, tells
      // the remote side which operation to run.
      Parcel reply = this.transact(data, 3);
      ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }
}
