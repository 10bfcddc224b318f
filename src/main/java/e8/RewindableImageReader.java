package e8;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Reads a picture from a source that can be read again from its start: the bitmap, its type and
 * orientation; stopGrowingBuffer stops the buffer from growing further. Glide keeps its own such
 * reader private to its package.
 */
public interface RewindableImageReader {
    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    ImageHeaderParser.ImageType imageType() throws IOException;

    int orientation() throws IOException;

    void stopGrowingBuffer();
}
