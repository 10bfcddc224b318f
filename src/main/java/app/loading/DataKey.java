package app.loading;

import com.bumptech.glide.load.Key;

/** The key of the data that a load was first asked for. */
public interface DataKey extends Key {
}
