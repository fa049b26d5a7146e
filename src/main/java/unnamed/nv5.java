package unnamed;

import java.io.Closeable;

/** Kotlin's closeFinally: closes after a failure without hiding it. */
public final class nv5 {
    public static void a(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
