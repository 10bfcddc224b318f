package fonts;

import android.graphics.Paint;
import android.graphics.Typeface;

/** A text's typeface and the width that the text takes in it. */
public class FontHolder {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final String text;
    public float width;

    public FontHolder(String text) {
        this.text = text;
    }

    /** @return whether the typeface changed. */
    public boolean setTypeface(Typeface typeface) {
        if (paint.getTypeface() == typeface) {
            return false;
        }
        paint.setTypeface(typeface);
        return true;
    }

    /** Measures the text again (force: even when it was measured in this typeface). */
    public void measure(boolean force) {
        width = text == null ? 0 : paint.measureText(text);
    }
}
