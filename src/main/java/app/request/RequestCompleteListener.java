package app.request;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * An image load as a future: the completer that it is given is completed with the loaded
 * resource, or failed with the load's error.
 */
public final class RequestCompleteListener implements RequestListener<Object> {
    public CallbackToFutureAdapter.Completer completer;

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        if (completer != null) {
            completer.setException(e != null ? e : new IllegalStateException("load failed: " + model));
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        if (completer != null) {
            completer.set(resource);
        }
        return false;
    }
}
