package app.loading;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Whether data from a source is written to the disk cache, as Glide's disk cache strategy says. */
public class CacheStrategy {
    public final DiskCacheStrategy strategy;

    public CacheStrategy(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    public boolean isCacheable(DataSource dataSource) {
        return strategy.isDataCacheable(dataSource);
    }
}
