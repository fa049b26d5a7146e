package unnamed;

import android.util.Log;

/** Stand-in for the platform-views log helper: logs a problem with the view id appended. */
public final class ViewLog {
    public static void logForId(int id, String message, String tag) {
        Log.e(tag, message + id);
    }
}
