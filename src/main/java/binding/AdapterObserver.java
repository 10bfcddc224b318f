package binding;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.List;

import listing.JournalAdapter;

/** Kind 5: hands each list that the journal's live data posts to the entries' adapter. */
public final class AdapterObserver implements Observer<Object> {
    public final Fragment fragment;
    public final JournalAdapter adapter;
    public final int kind;

    public AdapterObserver(Fragment fragment, JournalAdapter adapter, int kind) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 5 && !common.ViewUtils.isFragmentGone(fragment)) {
            adapter.setEntries((List) value);
        }
    }
}
