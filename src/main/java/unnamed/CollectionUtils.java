package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * Array helpers (Kotlin's ArraysKt), with the collection helpers of {@link CollectionUtilsKt}.
 */
public final class CollectionUtils extends CollectionUtilsKt {
    public static Set toSet(Object[] items) {
        return new LinkedHashSet(Arrays.asList(items));
    }

    /** Both arrays in one, of the first array's type. */
    public static Object[] concat(Object[] first, Object[] second) {
        Object[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /** The index of {@code value} among {@code values}, or -1. */
    public static int codeFor(Object[] values, Object value) {
        for (int i = 0; i < values.length; i++) {
            if (Intrinsics.areEqual(values[i], value)) {
                return i;
            }
        }
        return -1;
    }
}
