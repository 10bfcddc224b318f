package e8;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Reads a picture from a source that can be read again from its start: the bitmap (g), its type
 * (o) and orientation (l); h stops the buffer from growing further. Glide keeps its own such
 * reader private to its package.
 */
public interface RewindableImageReader {
    Bitmap g(BitmapFactory.Options options) throws IOException;

    ImageHeaderParser.ImageType o() throws IOException;

    int l() throws IOException;

    void h();
}
