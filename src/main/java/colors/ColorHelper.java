package colors;

import android.content.Context;
import android.graphics.Color;

import com.tripmasters.guides.R;

import resources.ResourceColors;

/**
 * The colours of a place page's header as it fades in over the picture: the header's colour
 * (poiHeaderColor) split in its channels, and the buttons' text colour for a header alpha.
 */
public final class ColorHelper {
    public final int red;
    public final int green;
    public final int blue;
    /** The buttons' text colour once the header shows fully. */
    public final int textColor;

    public ColorHelper(Context context) {
        int color = ResourceColors.getColor(context, R.color.poiHeaderColor);
        red = Color.red(color);
        green = Color.green(color);
        blue = Color.blue(color);
        textColor = ResourceColors.getColor(context, R.color.mainColor);
    }

    /**
     * For a header alpha (0 to 1): with onText, the buttons' text colour, white over the picture
     * (0) turning to textColor over the full header (1); else the header's colour at that alpha.
     */
    public int getAlphaColor(float alpha, boolean onText) {
        float a = Math.max(0f, Math.min(1f, alpha));
        if (!onText) {
            return Color.argb((int) (a * 255), red, green, blue);
        }
        return Color.rgb(blend(Color.red(textColor), a), blend(Color.green(textColor), a), blend(Color.blue(textColor), a));
    }

    private static int blend(int channel, float alpha) {
        return (int) (255 + (channel - 255) * alpha);
    }
}
