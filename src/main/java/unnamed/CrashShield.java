package unnamed;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Facebook's crash shield: an object that threw once is remembered, and its guarded code is skipped after. */
public class CrashShield {
    public static final Set crashingObjects = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static void handleThrowable(Throwable error, Object source) {
        crashingObjects.add(source);
        Log.w("CrashShield", "Disabled after a failure in " + (source == null ? null : source.getClass().getName()), error);
    }
}
