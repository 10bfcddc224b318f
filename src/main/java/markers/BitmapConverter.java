package markers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Draws drawables into bitmaps. */
public final class BitmapConverter {
    private BitmapConverter() {
    }

    public static Bitmap fromDrawable(Drawable drawable) {
        return BaseMapFragment.toBitmap(drawable);
    }
}
