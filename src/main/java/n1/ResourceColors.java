package n1;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colours of the app's resources, in the context's theme. */
public final class ResourceColors {
    private ResourceColors() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
