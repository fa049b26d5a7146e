package unnamed;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play services' fused location client: keeps the registered location listeners by
 * key. Unregistering removes the key and completes the task with whether a listener was removed.
 */
public class LocationClient {
    public final Map<Object, Object> listeners = new HashMap<>();

    /** {@code flush} asks the service to deliver pending updates first; this stand-in has none. */
    public void unregisterListener(Object key, boolean flush, TaskCompletionSource done) throws RemoteException {
        Object removed;
        synchronized (this.listeners) {
            removed = this.listeners.remove(key);
        }
        done.trySetResult(removed != null);
    }
}
