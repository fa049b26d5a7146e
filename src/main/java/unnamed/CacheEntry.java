package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The events collected for one key, with the attribution source and device id they are sent with. */
public final class CacheEntry {
    public final ProviderSource source;
    public final String deviceId;
    public final List items = new ArrayList<>();

    public CacheEntry(ProviderSource source, String deviceId) {
        this.source = source;
        this.deviceId = deviceId;
    }

    public synchronized void add(BatchItem item) {
        this.items.add(item);
    }
}
