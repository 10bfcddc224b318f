package app.image;

/** Hears about the picture of an image view: shown (onResumed), or the view's action tapped. */
public interface ImageCallback {
    void onResumed();

    default boolean onActionClick() {
        return false;
    }
}
