package app.loading;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import app.cachekeys.CacheKey;

/** Hears how a source load ended: its data, its failure, or that it must run again. */
public interface LoadCallback {
    void onDataReady(CacheKey sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, DataKey attemptedKey);

    void onLoadFailed(DataKey attemptedKey, Exception e, DataFetcher fetcher, DataSource dataSource);

    void reschedule(RescheduleReason reason);
}
