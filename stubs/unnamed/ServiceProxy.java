package unnamed;

import android.os.IBinder;

/** Stand-in for the Play-services auth service's proxy. */
public class ServiceProxy extends BaseServiceProxy {
    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
