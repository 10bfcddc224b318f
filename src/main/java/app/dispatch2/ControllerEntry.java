package app.dispatch2;

import androidx.media3.session.MediaController;

import com.google.common.util.concurrent.ListenableFuture;

/** A controller being connected to a session's service: the future that gives it. */
public final class ControllerEntry {

    public final ListenableFuture<MediaController> serviceFuture;

    public ControllerEntry(ListenableFuture<MediaController> serviceFuture) {
        this.serviceFuture = serviceFuture;
    }
}
