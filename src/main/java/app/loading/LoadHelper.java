package app.loading;

/** What the loads of one request share: the cache strategy. */
public class LoadHelper {
    public final CacheStrategy cacheStrategy;

    public LoadHelper(CacheStrategy cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
    }
}
