package explorer;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.SimpleCursorAdapter;

import androidx.fragment.app.ListFragment;

import settings.AppSettings;

/**
 * The explorer screen's list, shown where the map is not supported: the active places of the
 * guide that are kept as favourites, by name.
 */
public class ExplorerListFragment extends ListFragment {
    public static final String QUERY = "SELECT Z_PK AS _id, ZNAME FROM ZPOI WHERE ZFAVORITE = ? AND ZISACTIVE = ? ORDER BY ZNAME";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Cursor cursor = AppSettings.getInstance(requireContext()).getReadableDatabase().rawQuery(QUERY, new String[]{"1", "1"});
        setListAdapter(new SimpleCursorAdapter(requireContext(), android.R.layout.simple_list_item_1, cursor,
                new String[]{"ZNAME"}, new int[]{android.R.id.text1}, 0));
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
