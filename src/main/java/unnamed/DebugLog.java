package unnamed;

import android.util.Log;

/** CameraX-style logger switch: debug output only when the tag is loggable at DEBUG. */
public final class DebugLog {
    public static boolean isEnabled(String tag) {
        return Log.isLoggable(tag.length() > 23 ? tag.substring(0, 23) : tag, Log.DEBUG);
    }
}
