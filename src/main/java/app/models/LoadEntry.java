package app.models;

import com.bumptech.glide.load.data.DataFetcher;

import app.cachekeys.CacheKey;

/** One load of a source: the key it is cached under and the fetcher that gets its data. */
public class LoadEntry {
    public final CacheKey sourceKey;
    public final DataFetcher fetcher;

    public LoadEntry(CacheKey sourceKey, DataFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
