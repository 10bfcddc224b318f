package viewcompat;

import android.view.View;

/** Hears the window insets given to a view; returns the insets that the view goes on with. */
public interface InsetsListener {
    WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder insets);
}
