package unnamed;

/** Argument checks (Guava's Preconditions). */
public final class rx6 {
    public static void e(boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException();
        }
    }
}
