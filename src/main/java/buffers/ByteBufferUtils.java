package buffers;

import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferUtils {
    /** A temporary buffer that byte copies share. */
    public static final AtomicReference<byte[]> bufferRef = new AtomicReference<>();

    private ByteBufferUtils() {
    }
}
