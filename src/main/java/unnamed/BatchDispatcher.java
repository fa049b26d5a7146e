package unnamed;

/** Hands batches to a ProviderCache and counts those still being dispatched. */
public class BatchDispatcher {
    public final Object lock = new Object();
    public int pending;
    public final ProviderCache cache;

    public BatchDispatcher(ProviderCache cache) {
        this.cache = cache;
    }

    public void dispatch(Batch batch) {
        try {
            this.cache.addAll(batch);
        } finally {
            synchronized (this.lock) {
                this.pending--;
            }
        }
    }
}
