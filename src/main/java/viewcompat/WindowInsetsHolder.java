package viewcompat;

import androidx.core.view.WindowInsetsCompat;

/** The window insets that a view is given, as the app's listeners receive and return them. */
public final class WindowInsetsHolder {
    public final InsetsImpl impl;

    public WindowInsetsHolder(WindowInsetsCompat insets) {
        this.impl = new InsetsImpl(insets);
    }
}
