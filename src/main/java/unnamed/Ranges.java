package unnamed;

/** Range helpers (Kotlin's RangesKt). */
public final class Ranges {
    private Ranges() {
    }

    /** from up to, not including, to. */
    public static IndexRange until(int from, int to) {
        return new IndexRange(from, to - 1, 1);
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
