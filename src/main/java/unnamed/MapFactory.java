package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;

/**
 * Builds maps from pairs, keeping their order (Kotlin's mapOf).
 */
public class MapFactory {
    public static Map mapOf(Pair... pairs) {
        LinkedHashMap map = new LinkedHashMap(capacity(pairs.length));
        for (Pair pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    public static Map fromPairs(List pairs) {
        return mapOf((Pair[]) pairs.toArray(new Pair[0]));
    }

    /** The hash map capacity that holds the given number of entries without resizing. */
    public static int capacity(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : expectedSize < 1073741824 ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
