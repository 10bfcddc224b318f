package app.font;

import android.graphics.Typeface;

/** Hears that a font finished loading. */
public interface FontLoadCallback {
    void onTypefaceLoaded(Typeface typeface);
}
