package gallery;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velbevik.view.component.PositionImageView;

import app.markers.MarkerCallback;

/**
 * Loads a place's picture into its view at a fixed size. Until the picture is there, and after a
 * failure, the view shows the place's icon glyph; the listener hears how the load ended.
 */
public class ImageTarget extends CustomTarget<Drawable> {

    public final PositionImageView view;
    private MarkerCallback listener;

    public ImageTarget(float width, float height, PositionImageView view) {
        super(Math.round(width), Math.round(height));
        this.view = view;
    }

    public void setListener(MarkerCallback listener) {
        this.listener = listener;
    }

    /** Takes the picture away, so that the icon glyph shows again. */
    public void resetImage() {
        view.setImageDrawable(null);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        view.setImageDrawable(resource);
        if (listener != null) {
            listener.isReady();
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        resetImage();
        if (listener != null) {
            listener.shouldAccommodate();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        resetImage();
    }
}
