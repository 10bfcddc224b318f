package drawables;

import android.graphics.drawable.Drawable;

/** A drawable that wraps another one (a tint or inset wrapper). */
public interface WrappedDrawable {
    Drawable getWrappedDrawable();
}
