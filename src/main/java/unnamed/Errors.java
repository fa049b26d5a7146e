/*
 * Static helpers that each always throw an unchecked exception: NoSuchElementException,
 * IllegalStateException with a message or a wrapped cause, or NullPointerException.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Throws the errors that library code raises.
 */
public class Errors {
    public static void fail() {
        throw new NoSuchElementException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void rethrow(Exception cause) {
        throw new IllegalStateException(cause);
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }
}
