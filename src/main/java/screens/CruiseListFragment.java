package screens;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.SimpleCursorAdapter;

import androidx.fragment.app.ListFragment;

import settings.AppSettings;

/** A cruise's days as a list (where the map is not supported), from the cruise id argument. */
public class CruiseListFragment extends ListFragment {
    public static final String QUERY = "SELECT ZID AS _id, ZDAYNUMBER, ZARRIVAL_CITY FROM ZTI_CRUISE WHERE ZCRUISEID = ? ORDER BY ZDAYNUMBER";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int cruiseId = getArguments() == null ? -1 : getArguments().getInt("ZTIDES_ZCRUISEID", -1);
        Cursor cursor = AppSettings.getInstance(requireContext()).query(QUERY, new String[] {String.valueOf(cruiseId)});
        setListAdapter(new SimpleCursorAdapter(requireContext(), android.R.layout.simple_list_item_2, cursor,
                new String[] {"ZDAYNUMBER", "ZARRIVAL_CITY"}, new int[] {android.R.id.text1, android.R.id.text2}, 0));
    }

    @Override
    public void onDestroyView() {
        if (getListAdapter() instanceof SimpleCursorAdapter) {
            Cursor cursor = ((SimpleCursorAdapter) getListAdapter()).getCursor();
            if (cursor != null) {
                cursor.close();
            }
        }
        super.onDestroyView();
    }
}
