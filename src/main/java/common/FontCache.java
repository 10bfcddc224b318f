package common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.SparseArray;

/** The typeface of each text style of the app, made once. */
public final class FontCache {

    private static final SparseArray<Typeface> CACHE = new SparseArray<>();

    private FontCache() {
    }

    /** The typeface of the style's font family (and text style); the default one when it names none. */
    public static synchronized Typeface getTypeface(int styleRes, Context context) {
        Typeface typeface = CACHE.get(styleRes);
        if (typeface == null) {
            TypedArray values = context.obtainStyledAttributes(styleRes,
                    new int[] {android.R.attr.textStyle, android.R.attr.fontFamily});
            try {
                typeface = Typeface.create(values.getString(1), values.getInt(0, Typeface.NORMAL));
            } finally {
                values.recycle();
            }
            CACHE.put(styleRes, typeface);
        }
        return typeface;
    }
}
