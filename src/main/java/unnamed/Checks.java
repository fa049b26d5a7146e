package unnamed;

/** Argument checks (the role of Play services' Preconditions). */
public final class Checks {
    public static Object notNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static String notEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
