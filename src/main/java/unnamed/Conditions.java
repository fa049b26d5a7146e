package unnamed;

/** Argument checks (Guava's Preconditions). */
public final class Conditions {
    private Conditions() {
    }

    /** Throws IllegalArgumentException with the template's %s filled from args when the condition is false. */
    public static void checkArgument(boolean condition, String template, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(template, args));
        }
    }
}
