package fonts;

import android.graphics.Typeface;

/** Hears that a font was loaded. */
public interface TypefaceListener {
    void onTypefaceChanged(Typeface typeface);
}
