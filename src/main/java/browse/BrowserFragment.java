package browse;

import android.database.Cursor;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;

import com.tripmasters.guides.R;

import data.AppSettings;

import java.util.ArrayList;

import paging.PageListener;
import paging.Pager;

import store.SubjectItem;

/**
 * The places of the guide by subject: a bar of the subjects' symbols over their pages. GuideTask
 * kind 10 loads the subjects (loadSubjects) and fills the bar and the list.
 */
public class BrowserFragment extends Fragment {
    public ViewGroup subjectBar;
    public final Pager pager = new Pager();
    public ListAdapter adapter;
    /** The subject shown (its index in the list). */
    public int selectedIndex;
    public boolean loaded;
    public final PageListener pageListener = position -> selectedIndex = position;

    /** Before a load: the list is not loaded yet. */
    public void prepare() {
        loaded = false;
    }

    /** The active subjects that hold visible places, with their symbols and colours. */
    public ArrayList loadSubjects() {
        ArrayList<SubjectItem> list = new ArrayList<>();
        AppSettings db = AppSettings.getInstance(requireContext());
        try (Cursor cursor = geo.LocationHelper.querySubjects(db)) {
            while (cursor != null && cursor.moveToNext()) {
                SubjectItem item = new SubjectItem();
                item.subjectId = com.bumptech.glide.CursorValues.getInt("ZSUBJECT_ZIDMTRIP", cursor);
                String color = com.bumptech.glide.CursorValues.getString("ZA_MAINCOLOR", cursor);
                item.color = util.StringUtils.isBlank(color) ? compat.ResourceColors.getColor(requireContext(), R.color.ultraLightGreyColor)
                        : util.StringUtils.parseColorOr(0, color.startsWith("#") ? color : "#" + color);
                item.symbol = com.bumptech.glide.CursorValues.getString("ZSYMBOL", cursor);
                item.count = cursor.getCount();
                list.add(item);
            }
        }
        return list;
    }

    /** Shows the subject at this index of the bar. */
    public void selectSubject(int index) {
        pager.select(index);
    }
}
