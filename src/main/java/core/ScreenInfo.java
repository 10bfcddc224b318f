package core;

import android.content.Context;
import android.util.DisplayMetrics;

/** The size of the screen in pixels. */
public final class ScreenInfo {
    public final int width;
    public final int height;

    public ScreenInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static ScreenInfo get(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ScreenInfo(metrics.widthPixels, metrics.heightPixels);
    }
}
