package unnamed;

import java.util.Arrays;
import java.util.List;

/** Kotlin's listOf and throwIndexOverflow. */
public final class ListHelpers {
    public static List listOf(Object[] items) {
        return items.length > 0 ? Arrays.asList(items) : d71.a;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
