package colors;

import android.content.Context;
import android.graphics.Color;

import com.tripmasters.guides.R;

/**
 * The colours of a place page's header as its sheet opens (progress 0, closed over the picture, to
 * 1, open): the header turns from clear to white, and the text over it from white to dark grey.
 */
public final class ColorHelper {
    /** The open header's colour, by component. */
    public final int red = 255;
    public final int green = 255;
    public final int blue = 255;
    private final int darkText;

    public ColorHelper(Context context) {
        darkText = ResourceColors.getColor(context, R.color.darkGreyColor);
    }

    /**
     * The colour at that progress: for text, white blended toward the dark text colour; else the
     * header's colour at that opacity.
     */
    public int getAlphaColor(float progress, boolean text) {
        float p = Math.max(0f, Math.min(1f, progress));
        if (!text) {
            return Color.argb((int) (p * 255), red, green, blue);
        }
        return Color.rgb(blend(255, Color.red(darkText), p), blend(255, Color.green(darkText), p), blend(255, Color.blue(darkText), p));
    }

    private static int blend(int from, int to, float p) {
        return Math.round(from + (to - from) * p);
    }
}
