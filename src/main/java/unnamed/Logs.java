package unnamed;

import android.util.Log;

/** CameraX's Logger: debug lines to logcat. */
public final class Logs {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
