package app.view;

import app.image.ImageCallback;

/** An image callback that shows its view once the picture is there, or hides it (hideImage). */
public interface ImageLoadCallback extends ImageCallback {
    void show();

    boolean hideImage();

    @Override
    default void onResumed() {
        show();
    }
}
