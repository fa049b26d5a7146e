package unnamed;

import android.util.Log;

/** Logging and failure reporting for library code. */
public final class Logger {
    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** Reports a failure to the caller as an IllegalStateException (Kotlin's error()). */
    public static void show(String message) {
        throw new IllegalStateException(message);
    }
}
