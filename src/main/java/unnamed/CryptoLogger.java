package unnamed;

/** Kotlin's error(): both methods throw IllegalStateException with the message. */
public final class CryptoLogger {
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void show(String message) {
        throw new IllegalStateException(message);
    }
}
