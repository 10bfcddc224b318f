package common;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;

import app.ui.ViewInsetsUtil;

/** Hands a view's window insets to its listener (as app.ui.ViewInsetsUtil does). */
public final class ViewCompatUtils {
    private ViewCompatUtils() {
    }

    public static void setInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        ViewInsetsUtil.applyInsets(view, listener);
    }
}
