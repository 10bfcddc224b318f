package app.search;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

/**
 * The search screen of a source (900001: the itinerary's places): the text searched, the results
 * (JSON) that its adapter lists, and the row of the place shown before.
 */
public class SearchFragment extends Fragment {
    public int sourceId;
    public String query = "";
    public int position;
    public int selection = -1;
    public String resultJson;
    public ContentLoadingProgressBar loadingView;
    public Adapter adapter;

    /** The results' list: filled from the JSON of one search, and the row of a place in it. */
    public interface Adapter {
        void setData(String query, String json);

        /** The row at or after start of the place at that position of the previous results, -1 when none. */
        int findIndex(int start, int position);
    }

    public String getQuery() {
        return query;
    }

    public int getPosition() {
        return position;
    }
}
