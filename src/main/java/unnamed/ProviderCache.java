/*
 * Map from Key to CacheEntry, filled from batches and locked on this object. An entry is created
 * for a key on demand when a provider source can be found for the application context. size
 * additionally locks each entry while reading it. Batches and entries listed in
 * CrashReporter.crashingObjects are skipped, and one whose read throws is reported through
 * CrashReporter.handleThrowable.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ProviderCache {
    public final HashMap<Key, CacheEntry> cache;

    /**
     * Both branches create an empty map, so kind has no effect.
     */
    public ProviderCache(int kind) {
        switch (kind) {
            case 1:
                cache = new HashMap<>();
                return;
            default:
                cache = new HashMap<>();
                return;
        }
    }

    public final synchronized void addAll(Batch items) {
        Set entries = null;

        // A batch that failed before is not read again.
        if (!CrashReporter.crashingObjects.contains(items)) {
            try {
                entries = items.byKey.entrySet();
            } catch (Throwable e) {
                CrashReporter.handleThrowable(e, items);
            }
        }
        // entries stays null when the batch was marked before or reading it threw, and in either
        // case nothing is added.
        if (entries == null) return;

        for (Map.Entry item : (Set<Map.Entry>) entries) {
            CacheEntry entry = this.getOrCreate((Key) item.getKey());
            // Items whose key gets no entry, because no provider source was found, are dropped.
            if (entry != null) {
                for (BatchItem value : (List<BatchItem>) item.getValue()) {
                    entry.add(value);
                }
            }
        }

    }

    public final synchronized int size() {
        int total = 0;

        for (CacheEntry entry : this.cache.values()) {
            int count;
            // A marked entry, or one whose item list throws when read, contributes 0 to the total.
            synchronized (entry) {
                if (!CrashReporter.crashingObjects.contains(entry)) {
                    try {
                        count = entry.items.size();
                    } catch (Throwable e) {
                        CrashReporter.handleThrowable(e, entry);
                        count = 0;
                    }
                } else {
                    count = 0;
                }
            }

            total += count;
        }

        return total;
    }

    public final CacheEntry getOrCreate(Key key) {
        synchronized (this) {
            CacheEntry entry = this.cache.get(key);
            // On a miss, a new entry needs a ProviderSource for the application context; with
            // none, nothing is stored and null is returned.
            if (entry == null) {
                Context context = AppExecutors.applicationContext();
                ProviderSource source = ProviderLookup.lookup(context);
                entry = source != null ? new CacheEntry(source, ProviderConfig.forContext(context)) : null;
            }

            if (entry != null) {
                // An existing entry is put back under the same key, which leaves the map
                // unchanged.
                this.cache.put(key, entry);
                return entry;
            }
        }
        return null;
    }

    public final synchronized Set<Key> keys() {
        // Returns the map's live key set rather than a copy, so iterating it happens outside this
        // lock.
        return this.cache.keySet();
    }
}
