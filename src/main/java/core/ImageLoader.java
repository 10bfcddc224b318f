package core;

import app.image.ImageCallback;

/** Hears whether a picture could be fetched and shown. */
public interface ImageLoader extends ImageCallback {
    void onLoadFailed();
}
