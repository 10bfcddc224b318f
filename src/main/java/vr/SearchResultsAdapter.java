package vr;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.skobbler.ngx.search.SKSearchResult;

import java.util.List;

/** The search's results by name; a tapped row becomes the search's picked place. */
public final class SearchResultsAdapter extends BaseAdapter {
    private final SearchState state;
    private final List<SKSearchResult> results;

    public SearchResultsAdapter(SearchState state, List<SKSearchResult> results) {
        this.state = state;
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        SKSearchResult result = results.get(position);
        row.setText(result.c);
        row.setOnClickListener(v -> {
            state.selectedView.setTag(result);
            state.selectedView.setText(result.c);
        });
        return row;
    }
}
