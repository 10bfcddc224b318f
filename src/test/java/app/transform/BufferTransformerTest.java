package app.transform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import bytes.ByteArrayHolder;

import java.nio.ByteBuffer;

import media.EncodedMedia;
import media.MediaDecoder;
import media.MediaSource;
import media.MediaState;

import org.junit.Test;

import resource.ResourceHolder;

public class BufferTransformerTest {

    @Test
    public void identityPassesTheResourceAndOtherModesCopyTheEncodedBytes() {
        ByteBuffer data = ByteBuffer.wrap(new byte[] {1, 2, 3, 4, 5});
        data.position(3);
        EncodedMedia media = new EncodedMedia(new MediaState(new MediaSource(new MediaDecoder(data))));
        ResourceHolder holder = () -> media;

        assertSame(holder, BufferTransformer.IDENTITY.transform(holder, null));

        ResourceHolder bytes = new BufferTransformer(1).transform(holder, null);
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, ((ByteArrayHolder) bytes).get());
        assertEquals(3, data.position());
    }
}
