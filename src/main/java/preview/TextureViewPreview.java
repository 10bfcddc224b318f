package preview;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

/** A camera preview drawn on a texture view: the completer of the wait for its next frame. */
public class TextureViewPreview {
    public final AtomicReference<CallbackToFutureAdapter.Completer<Void>> nextFrameCompleter = new AtomicReference<>();

    /** A frame was drawn: the wait for it ends. */
    public void onFrameDrawn() {
        CallbackToFutureAdapter.Completer<Void> completer = nextFrameCompleter.getAndSet(null);
        if (completer != null) {
            completer.set(null);
        }
    }
}
