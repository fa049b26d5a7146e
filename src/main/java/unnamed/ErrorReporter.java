package unnamed;

public final class ErrorReporter {
    /** Throws IllegalStateException with the message. */
    public static void report(String message) {
        throw new IllegalStateException(message);
    }
}
