package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** List helpers (Kotlin's CollectionsKt). */
public class ListUtils {
    public static List listOf(Object[] items) {
        return Arrays.asList(items);
    }

    /** A list holding only {@code item} (Kotlin's listOf(element)). */
    public static List distinct(Object item) {
        return Collections.singletonList(item);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
