package helpers;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tripmasters.guides.R;

import java.util.List;

import listadapters.ItineraryAdapter;

/** Helpers on lists of items and the views that show them. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for a null or empty list. */
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /** The item at the position, or null when the list is null or the position is outside it. */
    public static Object getItem(int position, List list) {
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }

    /** Pixels of this many dp on the display. */
    public static float dpToPx(int dp, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /** The refresh spinner in the app's colour. */
    public static void styleRefreshLayout(SwipeRefreshLayout layout) {
        layout.setColorSchemeResources(R.color.mainColor);
    }

    /** Detaches the list from its adapter, so the list's views are let go. */
    public static void releaseRecycler(RecyclerView list) {
        if (list != null) {
            list.setAdapter(null);
        }
    }

    /** Lets go of the itineraries that the adapter holds. */
    public static void releaseAdapter(ItineraryAdapter adapter) {
        if (adapter != null) {
            adapter.items.clear();
        }
    }
}
