package browseadapter;

import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The places of a subject in the browser list, in the list's sort order; sorted by name, a header
 * row opens each initial. Filtered by the search text.
 */
public class BrowserAdapter extends RecyclerView.Adapter<BrowserAdapter.Holder> {
    /** A row: a place, or a header with its title. */
    public static final class Row {
        public final int id;
        public final String title;
        public final boolean header;

        Row(int id, String title, boolean header) {
            this.id = id;
            this.title = title;
            this.header = header;
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;

        Holder(TextView title) {
            super(title);
            this.title = title;
        }
    }

    private final List<Row> places = new ArrayList<>();
    public final List<Row> rows = new ArrayList<>();
    private final boolean byName;

    /** Reads the visible, active places of the subject (call off the main thread). */
    public BrowserAdapter(int subjectId, String sortKey, boolean ascending, data.QueryBuilder db) {
        byName = sortKey == null || "name".equalsIgnoreCase(sortKey);
        String order = "popularity".equalsIgnoreCase(sortKey) ? "ZPOPULARITYRANK" : "ZNAME COLLATE NOCASE";
        try (Cursor cursor = db.query("SELECT ZIDMTRIP, ZNAME FROM ZPOI WHERE ZSUBJECT=? AND IFNULL(ZHIDDEN, 0)=0"
                + " AND IFNULL(ZISACTIVE, 1)=1 ORDER BY " + order + (ascending ? " ASC" : " DESC"), new String[]{String.valueOf(subjectId)})) {
            while (cursor != null && cursor.moveToNext()) {
                places.add(new Row(cursor.getInt(0), cursor.getString(1), false));
            }
        }
        filter("");
    }

    /** Keeps the places whose name holds the text (all for none), with their headers. */
    public void filter(String text) {
        String needle = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        rows.clear();
        String initial = null;
        for (Row place : places) {
            String name = place.title == null ? "" : place.title;
            if (!needle.isEmpty() && !name.toLowerCase(Locale.getDefault()).contains(needle)) {
                continue;
            }
            if (byName && !name.isEmpty()) {
                String first = name.substring(0, 1).toUpperCase(Locale.getDefault());
                if (!first.equals(initial)) {
                    initial = first;
                    rows.add(new Row(-1, first, true));
                }
            }
            rows.add(place);
        }
        notifyDataSetChanged();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < rows.size() && rows.get(position).header;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == 1) {
            view.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        }
        return new Holder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.title.setText(rows.get(position).title);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
