package unnamed;

import android.content.Context;

/** Holds the application context once the SDK is set up; null before. */
public final class AppExecutors {
    public static Context context;

    public static Context applicationContext() {
        return context;
    }
}
