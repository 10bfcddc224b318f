package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colours of the resources, for the context's theme. */
public final class ContextColors {
    private ContextColors() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
