/*
 * Throws IllegalStateException with the given message when the condition is false, and otherwise
 * returns.
 */
package unnamed;

public final class StateChecks {
    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
