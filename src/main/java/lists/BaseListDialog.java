package lists;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tripmasters.guides.R;

import java.util.ArrayList;
import java.util.List;

import background.BackgroundExecutor;
import dialogs.BaseDialogFragment;
import listitems.ListItem;
import viewholders.BaseItemViewHolder;

/**
 * A dialog that shows a list: the subclass gives the layout (with a RecyclerView of id
 * recyclerViewList), the rows' holders, their click listener and the items, which load off the
 * main thread each time the view is made or {@link #reload()} is called.
 *
 * @param <P> what a load takes (Void: nothing)
 * @param <I> the items
 * @param <VH> the rows' holders
 * @param <L> the rows' click listener
 * @param <RV> the list view
 */
public abstract class BaseListDialog<P, I extends ListItem, VH extends BaseItemViewHolder, L, RV extends RecyclerView>
        extends BaseDialogFragment {
    public final List<I> items = new ArrayList<>();
    public RV listView;
    public L clickListener;

    public abstract int getLayoutId();

    public abstract VH createViewHolder(ViewGroup viewGroup, int viewType, L clickListener);

    public abstract L createClickListener();

    /** The items to show; runs on a background thread. */
    public abstract List loadItems();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clickListener = createClickListener();
        listView = (RV) view.findViewById(R.id.recyclerViewList);
        listView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        listView.setAdapter(new ItemAdapter());
        reload();
    }

    /** Loads the items again and shows them, unless the view is gone by then. */
    @SuppressWarnings("unchecked")
    public void reload() {
        Handler main = new Handler(Looper.getMainLooper());
        BackgroundExecutor.execute(() -> {
            List loaded = loadItems();
            main.post(() -> {
                if (listView == null) {
                    return;
                }
                items.clear();
                items.addAll(loaded);
                listView.getAdapter().notifyDataSetChanged();
            });
        });
    }

    /** The app's database, for the background jobs. */
    public app.db.AppSettings getAppSettings() {
        return app.db.AppSettings.getInstance(requireContext());
    }

    /** Closes the dialog, also once its state is saved; a dialog not shown is left alone. */
    public void dismissSafely() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
    }

    final class ItemAdapter extends RecyclerView.Adapter<VH> {
        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return BaseListDialog.this.createViewHolder(parent, viewType, clickListener);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
