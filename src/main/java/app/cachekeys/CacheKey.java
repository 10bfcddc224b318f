package app.cachekeys;

import com.bumptech.glide.load.Key;

/** The key under which a loaded source is cached. */
public interface CacheKey extends Key {
}
