package unnamed;

/** Glide's LoadData: the cache key of a model and the fetcher that loads it. */
public final class LoadData {
    public final UriKey sourceKey;
    public final UriFetcher fetcher;

    public LoadData(UriKey sourceKey, UriFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
