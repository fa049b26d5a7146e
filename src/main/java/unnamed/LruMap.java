package unnamed;

import android.util.LruCache;

/** A map that keeps the maxSize most recently used entries. */
public final class LruMap extends LruCache<Object, Object> {
    public LruMap(int maxSize) {
        super(maxSize);
    }
}
