package app.task;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.transport.TransportDetailBase;

/** Kind 1: after the trip changed, the transport's detail screen binds its transport again. */
public final class RefreshTask implements Runnable {
    public final TransportDetailBase fragment;
    public final int kind;

    public RefreshTask(TransportDetailBase fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> {
            View view = fragment.getView();
            if (view != null) {
                fragment.bindTransportDetails(view, fragment.getTravelInfo());
            }
        });
    }
}
