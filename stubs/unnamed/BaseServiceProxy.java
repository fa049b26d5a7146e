package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Stand-in for Play services' BaseProxy: one-way binder calls on a remote interface. */
public class BaseServiceProxy {
    public final IBinder remote;
    public final String descriptor;

    public BaseServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /** A parcel that already holds the interface token. */
    public Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /** Sends {@code data} one-way as call {@code code}, then recycles it. */
    public void transact(int code, Parcel data) {
        try {
            this.remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}
