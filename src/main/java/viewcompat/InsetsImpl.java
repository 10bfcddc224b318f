package viewcompat;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/** The window insets themselves: the space that each kind of system bar takes on each side. */
public final class InsetsImpl {
    public final WindowInsetsCompat insets;

    public InsetsImpl(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    /** The insets of these kinds (WindowInsetsCompat.Type masks: 2 the navigation bars, 128 the display cutout...). */
    public Insets getInsets(int typeMask) {
        return insets.getInsets(typeMask);
    }
}
