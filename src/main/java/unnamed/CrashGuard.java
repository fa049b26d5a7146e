package unnamed;

import java.util.Collection;

/** CrashReporter under the names the model loader uses: classes that crashed once are skipped after. */
public final class CrashGuard {
    public static final Collection disabledClasses = CrashReporter.crashingObjects;

    private CrashGuard() {
    }

    public static void handle(Throwable error, Object source) {
        CrashReporter.handleThrowable(error, source);
    }
}
