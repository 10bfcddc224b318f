package loading;

import android.view.View;

import app.image.ImageCallback;
import app.screen.ActionHandler;

/** The logo view's picture was shown: the view (held by its ActionHandler) becomes visible. */
public final class LoadCallback implements ImageCallback {
    public final ActionHandler handler;

    public LoadCallback(ActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResumed() {
        handler.setVisibility2(View.VISIBLE);
    }
}
