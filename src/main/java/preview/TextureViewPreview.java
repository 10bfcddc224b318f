package preview;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

/** A camera preview drawn on a texture view: the completer of the wait for its next frame. */
public class TextureViewPreview {
    public final AtomicReference<CallbackToFutureAdapter.Completer<Void>> nextFrameCompleter = new AtomicReference<>();

}
