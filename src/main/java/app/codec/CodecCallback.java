package app.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.HandlerThread;

import java.util.ArrayDeque;

/**
 * Hears a codec's buffers (on the adapter's callback thread) and keeps the free input buffers, the
 * ready output buffers, the output format and the last error; its own thread (started with the
 * codec) is where queued input is handed to the codec.
 */
public class CodecCallback extends MediaCodec.Callback {
    public final MediaCodec codec;
    public final HandlerThread queueingThread;
    public final ArrayDeque<Integer> inputBuffers = new ArrayDeque<>();
    public final ArrayDeque<Integer> outputBuffers = new ArrayDeque<>();
    public MediaFormat outputFormat;
    public MediaCodec.CodecException error;

    public CodecCallback(MediaCodec codec, HandlerThread queueingThread) {
        this.codec = codec;
        this.queueingThread = queueingThread;
    }

    public void start() {
        queueingThread.start();
    }

    public void shutdown() {
        queueingThread.quit();
    }

    @Override
    public synchronized void onInputBufferAvailable(MediaCodec codec, int index) {
        inputBuffers.add(index);
    }

    @Override
    public synchronized void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        outputBuffers.add(index);
    }

    @Override
    public synchronized void onError(MediaCodec codec, MediaCodec.CodecException e) {
        error = e;
    }

    @Override
    public synchronized void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        outputFormat = format;
    }
}
