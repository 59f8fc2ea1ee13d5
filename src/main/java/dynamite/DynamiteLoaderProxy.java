/*
 * Acts as the client-side binder proxy for the remote loader interface named in the constructor.
 * Each method writes its arguments into a parcel from obtainParcel in a fixed order and sends it
 * with its own transaction code through transact. It then reads one strong binder from the reply,
 * wraps it as an ObjectWrapper and recycles the reply. The remote side reads fields in the same
 * order, so adding, dropping or reordering a write changes what it receives.
 */
package dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import parcel.ParcelWriter;
import remote.BinderProxy;
import wrapper.ObjectWrapper;
import wrapper.Wrapped;

public final class DynamiteLoaderProxy extends BinderProxy {
   public DynamiteLoaderProxy(IBinder binder) {
      super(binder, "com.google.android.gms.dynamite.IDynamiteLoader", (byte)1);
   }

   public final ObjectWrapper getLoadedModule(Wrapped wrapped, String moduleName, int version) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeWrapped(data, wrapped);
      data.writeString(moduleName);
      data.writeInt(version);
      Parcel reply = this.transact(data, 2);
      ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   public final ObjectWrapper loadModule(Wrapped wrapped, String moduleName, int version) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeWrapped(data, wrapped);
      data.writeString(moduleName);
      data.writeInt(version);
      Parcel reply = this.transact(data, 4);
      ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   public final ObjectWrapper loadModuleWithFlags(Wrapped wrapped, String moduleName, boolean flag, long value) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeWrapped(data, wrapped);
      data.writeString(moduleName);
      // The boolean travels as an int, 1 for true and 0 for false, followed by the long.
      data.writeInt((int)(flag ? 1 : 0));
      data.writeLong(value);
      Parcel reply = this.transact(data, 7);
      ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   public final ObjectWrapper loadModuleWithVersion(Wrapped wrapped, String moduleName, int version, Wrapped extra) throws RemoteException {
      Parcel data = this.obtainParcel();
      ParcelWriter.writeWrapped(data, wrapped);
      data.writeString(moduleName);
      data.writeInt(version);
      // Unlike loadModule, a second wrapped object follows the version, and the request goes out
      // as code 8.
      ParcelWriter.writeWrapped(data, extra);
      Parcel reply = this.transact(data, 8);
      ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }
}
