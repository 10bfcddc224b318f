package forms;

import androidx.fragment.app.Fragment;

import results.SelectionHolder;

/** A search form: the item selected, and the search that runs with a query. */
public class SearchFragment extends Fragment {
    public SelectionHolder selection;
    /** The last query searched. */
    public String query;

    public void search(String query) {
        this.query = query;
    }
}
