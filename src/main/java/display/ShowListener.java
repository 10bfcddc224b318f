package display;

import app.image.ImageCallback;

/**
 * An image view's callback: onShow when its picture is there, onUpdateVisibility when it has
 * none (the view then shows its default).
 */
public interface ShowListener extends ImageCallback {
    void onShow();

    boolean onUpdateVisibility();

    @Override
    default void onResumed() {
        onShow();
    }

    @Override
    default boolean onActionClick() {
        return onUpdateVisibility();
    }
}
