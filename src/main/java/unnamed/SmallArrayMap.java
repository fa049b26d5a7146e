package unnamed;

import java.util.HashMap;

/** A map sized for a few entries (the font requests waiting for a result). */
public final class SmallArrayMap extends HashMap<Object, Object> {
    public SmallArrayMap(int capacity) {
        super(capacity);
    }
}
