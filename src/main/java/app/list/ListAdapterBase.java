package app.list;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** An adapter over a list of items that can grow (the rest of a list shown page by page). */
public abstract class ListAdapterBase extends BaseAdapter {
    protected final List<Object> items = new ArrayList<>();

    protected ListAdapterBase(List<?> items) {
        this.items.addAll(items);
    }

    /** Shows these items too. */
    public void addItems(List<?> more) {
        items.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
