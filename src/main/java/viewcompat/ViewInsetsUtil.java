package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Window-inset helpers of the screens. */
public final class ViewInsetsUtil {

    private ViewInsetsUtil() {
    }

    /** Lets the view apply the insets as it would by itself (its padding, its children), and returns what it leaves. */
    public static WindowInsetsHolder applyInsets(View view, WindowInsetsHolder insets) {
        return new WindowInsetsHolder(ViewCompat.onApplyWindowInsets(view, insets.impl.insets));
    }
}
