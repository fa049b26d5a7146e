/*
 * Orders message maps newest first by comparing their numeric "date" values with the arguments
 * swapped.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

/** Kind 8: orders message maps newest first by their "date". */
public final class MessageDateComparator implements Comparator {
    public final int kind;

    public MessageDateComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        long a = ((Number) ((Map) first).get("date")).longValue();
        long b = ((Number) ((Map) second).get("date")).longValue();
        // Swapping the arguments reverses the order, so date 200 sorts before 100; a map without
        // "date" throws NullPointerException.
        return Long.compare(b, a);
    }
}
