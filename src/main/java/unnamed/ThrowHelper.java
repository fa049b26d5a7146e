package unnamed;

/** Throws an unchecked error with the given message. */
public final class ThrowHelper {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
