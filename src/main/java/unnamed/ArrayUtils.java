package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/** Array helpers (Kotlin's ArraysKt). */
public final class ArrayUtils {
    public static ArrayList filterNotNull(Object[] items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /** {@code first} followed by {@code second}. */
    public static Object[] concat(Object[] first, Object[] second) {
        return CollectionUtils.concat(first, second);
    }

    /** Adds every item to {@code target} (Kotlin's toCollection). */
    public static void addAll(Object[] items, Collection target) {
        target.addAll(Arrays.asList(items));
    }
}
