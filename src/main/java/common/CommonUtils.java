package common;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Closeable;
import java.io.IOException;

/** Helpers of the screens' lists and texts. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Detaches a list from its adapter and listeners, so a closed screen holds nothing. */
    public static void releaseRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
            recyclerView.setAdapter(null);
        }
    }

    /** Lets an adapter drop its rows and listener (those that are Closeable). */
    public static void releaseAdapter(Object adapter) {
        if (adapter instanceof Closeable) {
            try {
                ((Closeable) adapter).close();
            } catch (IOException ignored) {
            }
        }
    }

    public static String orDefault(String text, String fallback) {
        return text == null ? fallback : text;
    }
}
