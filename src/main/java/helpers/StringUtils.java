package helpers;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.util.List;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import androidx.recyclerview.widget.RecyclerView;
import com.tripmasters.guides.R;
import listadapters.ItineraryAdapter;

/** Helpers on lists of items. */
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

    /** The pull-to-refresh spinner in the app's accent colour. */
    public static void styleRefreshLayout(SwipeRefreshLayout layout) {
        layout.setColorSchemeColors(ContextCompat.getColor(layout.getContext(), android.R.color.holo_blue_dark));
    }

    /** Where the camera wrote the journal's photo: the file that the capture kept under C_IMAGE_FILE_NAME_. */
    public static Uri getPhotoUri(Context context) {
        return Uri.fromFile(new File(prefs.LocaleUtils.getPrefs(context).getString("C_IMAGE_FILE_NAME_", "")));
    }

    /** Sets the text; null shows as empty. */
    public static void setText(TextView view, String text) {
        view.setText(text == null ? "" : text);
    }

    /** The last segment of a url or path, without its query. */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Pixels of this many dp on the display. */
    public static float dpToPx(int dp, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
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
