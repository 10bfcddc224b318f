package androidx.camera.core.impl;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import app.codec.CodecCallback;
import app.media.CodecOptions;

/**
 * A codec run asynchronously: its callbacks arrive on a thread of their own, where the callback
 * keeps its buffers. configureAndStart configures and starts it; release stops the threads and frees the codec.
 */
public class AsyncCodec {
    public final MediaCodec codec;
    public final HandlerThread callbackThread;
    public final CodecCallback callback;
    public final CodecOptions options;

    public AsyncCodec(MediaCodec codec, HandlerThread callbackThread, CodecCallback callback, CodecOptions options) {
        this.codec = codec;
        this.callbackThread = callbackThread;
        this.callback = callback;
        this.options = options;
    }

    public static void configureAndStart(AsyncCodec adapter, MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        adapter.callbackThread.start();
        adapter.codec.setCallback(adapter.callback, new Handler(adapter.callbackThread.getLooper()));
        adapter.codec.configure(format, surface, crypto, flags);
        adapter.callback.start();
        adapter.codec.start();
    }

    public void release() {
        try {
            callback.shutdown();
            callbackThread.quit();
        } finally {
            codec.release();
        }
    }
}
