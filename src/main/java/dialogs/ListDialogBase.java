package dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import holders.BaseItemViewHolder;
import listing.ItemClickListener;
import listing.ListItem;
import settings.AppSettings;

/**
 * A dialog that lists items: loadItems runs on a background thread when the view is made, the
 * rows (createViewHolder) show them, and a chosen row goes to onItemClick. P is the load's
 * parameter type, T the rows' item type.
 */
public abstract class ListDialogBase<P, T extends ListItem> extends BaseDialogFragment implements ItemClickListener {
    public final List<ListItem> items = new ArrayList<>();
    public RecyclerView recyclerView;

    public abstract BaseItemViewHolder createViewHolder(ViewGroup parent, int viewType, ItemClickListener clickListener);

    /** The items of the list, read off the main thread. */
    public abstract List loadItems();

    /** The guides' database. */
    public AppSettings getSettings() {
        return AppSettings.getInstance(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<BaseItemViewHolder>() {
            @Override
            public BaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return ListDialogBase.this.createViewHolder(parent, viewType, ListDialogBase.this);
            }

            @Override
            public void onBindViewHolder(BaseItemViewHolder holder, int position) {
                holder.bind(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Handler main = new Handler(Looper.getMainLooper());
        app.concurrent.BackgroundExecutor.execute(() -> {
            List<?> loaded = loadItems();
            main.post(() -> showItems(loaded));
        });
    }

    /** Shows the loaded items, unless the view is gone. */
    @SuppressWarnings("unchecked")
    public void showItems(List<?> loaded) {
        if (recyclerView == null || getView() == null) {
            return;
        }
        items.clear();
        items.addAll((List<ListItem>) loaded);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
    }
}
