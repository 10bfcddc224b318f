package cache;

import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;

/**
 * The marker and bubble bitmaps that the map helpers drew, kept so that they can be freed
 * together when the map no longer shows them.
 */
public final class BitmapCache {

    private static final ArrayList<BitmapDrawable> MARKERS = new ArrayList<>();
    private static final ArrayList<BitmapDrawable> BUBBLES = new ArrayList<>();

    private BitmapCache() {
    }

    public static synchronized void add(BitmapDrawable drawable) {
        MARKERS.add(drawable);
    }

    public static synchronized void addBubble(BitmapDrawable drawable) {
        BUBBLES.add(drawable);
    }

    /** Frees every kept bitmap. */
    public static synchronized void clear() {
        for (BitmapDrawable drawable : MARKERS) {
            drawable.getBitmap().recycle();
        }
        for (BitmapDrawable drawable : BUBBLES) {
            drawable.getBitmap().recycle();
        }
        MARKERS.clear();
        BUBBLES.clear();
    }
}
