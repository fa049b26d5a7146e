package unnamed;

public final class LookupErrors {
    /** Throws IllegalStateException with the message followed by the value that was not found. */
    public static void missing(String value, String message) {
        throw new IllegalStateException(message + value);
    }
}
