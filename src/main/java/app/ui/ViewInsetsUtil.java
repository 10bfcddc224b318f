package app.ui;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/** Hands a screen's window insets (status and navigation bars) to its listener. */
public final class ViewInsetsUtil {
    private ViewInsetsUtil() {
    }

    public static void applyInsets(View view, OnApplyWindowInsetsListener listener) {
        if (view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(view, listener);
            ViewCompat.requestApplyInsets(view);
        }
    }
}
