// Stand-in: replaces the AWS Android SDK's TransferObserver (aws-android-sdk-s3 is not served).
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

/**
 * One upload: keeps its state and gives it, on the main thread, to the listener (a listener
 * set after the end is told the end at once).
 */
public class TransferObserver {
    public final int id;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TransferListener listener;
    private TransferState state = TransferState.IN_PROGRESS;
    private Exception error;

    TransferObserver(int id) {
        this.id = id;
    }

    public synchronized void setTransferListener(TransferListener listener) {
        this.listener = listener;
        if (state != TransferState.IN_PROGRESS) {
            post(state, error);
        }
    }

    synchronized void progress(long done, long total) {
        TransferListener l = listener;
        if (l != null) {
            main.post(() -> l.onProgressChanged(id, done, total));
        }
    }

    synchronized void finish(TransferState end, Exception failure) {
        state = end;
        error = failure;
        post(end, failure);
    }

    private void post(TransferState end, Exception failure) {
        TransferListener l = listener;
        if (l == null) {
            return;
        }
        main.post(() -> {
            if (failure != null) {
                l.onError(id, failure);
            }
            l.onStateChanged(id, end);
        });
    }
}
