package poilist;

import android.database.Cursor;

import androidx.fragment.app.Fragment;

/** A list of places; its rows come from queryPois. */
public abstract class PoiListFragment extends Fragment {
    public abstract Cursor queryPois();
}
