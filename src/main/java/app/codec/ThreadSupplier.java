package app.codec;

import android.os.HandlerThread;

/** Gives a new, not yet started thread for a codec's callbacks or queueing, named by its label. */
public class ThreadSupplier {
    private final String label;

    public ThreadSupplier(String label) {
        this.label = label;
    }

    public HandlerThread get() {
        return new HandlerThread(label);
    }
}
