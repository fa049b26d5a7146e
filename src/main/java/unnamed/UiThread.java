/*
 * Gives an Executor that posts each task to the main looper's queue, so tasks run later, in order,
 * on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs work on the main thread. */
public final class UiThread {
    private UiThread() {
    }

    public static Executor executor() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
