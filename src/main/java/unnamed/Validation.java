package unnamed;

/** Argument checks in the style of Play services' Preconditions. */
public final class Validation {
    public static Object check(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
