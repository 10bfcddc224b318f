package listing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tripmasters.guides.R;
import com.velbevik.view.poi.items.pager.PoiPagerFragment;

import java.util.ArrayList;
import java.util.List;

import actions.ActionClickListener;
import app.poi.PoiViewHolder;
import background.BackgroundExecutor;
import data.AppSettings;
import dialogs.BaseDialogFragment;

/**
 * The list screen of places that ListScreenLauncher makes: its title and the places of its mode,
 * each row a PoiViewHolder whose favourite button (action 6) marks or unmarks the place and whose
 * row (action 3) opens the place's pages (PoiPagerFragment).
 */
public class PoiListDialog extends BaseDialogFragment implements ActionClickListener {
    public final List<PoiRow> rows = new ArrayList<>();
    public RecyclerView listView;
    public TextView titleView;
    final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        titleView.setText(requireArguments().getString("TITLE"));
        root.addView(titleView);
        listView = new RecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        listView.setAdapter(new RowAdapter());
        root.addView(listView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        AppSettings db = getDatabase();
        BackgroundExecutor.execute(() -> {
            List<PoiRow> loaded = load(args, db);
            main.post(() -> showRows(loaded));
        });
    }

    /** The places of the screen's mode (none for a mode that it does not list). */
    public static List<PoiRow> load(Bundle args, AppSettings db) {
        switch (args.getInt("mode_poi_dialog")) {
            case ListScreenLauncher.MODE_SUBJECT:
                return PoiRow.ofSubject(args.getInt("SUBJECT_ID_1"), db);
            case ListScreenLauncher.MODE_NEARBY:
                return PoiRow.near(args.getDouble("LATITUDE"), args.getDouble("LONGITUDE"), args.getInt("DISTANCE"),
                        args.getInt("CITY_ID"), args.getInt("ID_POI_KEY_NEAR_BY"), args.getBoolean("SORT_BY_DISTANCE"), db);
            default:
                return new ArrayList<>();
        }
    }

    public void showRows(List<PoiRow> loaded) {
        if (listView == null) {
            return;
        }
        rows.clear();
        rows.addAll(loaded);
        listView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onItemAction(RecyclerView.ViewHolder holder, View view, int action) {
        int position = holder.getBindingAdapterPosition();
        if (action == 3 && position >= 0) {
            // The row (action 3) opens the place's pages, with the list's arguments and the place.
            Bundle args = new Bundle(requireArguments());
            args.putInt("ID_POI_KEY", rows.get(position).pk);
            PoiPagerFragment pager = new PoiPagerFragment();
            pager.setArguments(args);
            requireActivity().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, pager).addToBackStack(null).commit();
            dismiss();
            return;
        }
        if (action != 6 || position < 0) {
            return;
        }
        PoiRow row = rows.get(position);
        AppSettings db = getDatabase();
        BackgroundExecutor.execute(() -> {
            boolean favorite = PoiRow.toggleFavorite(row.pk, db);
            main.post(() -> {
                row.favorite = favorite;
                if (listView != null) {
                    listView.getAdapter().notifyItemChanged(position);
                }
            });
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
        titleView = null;
    }

    final class RowAdapter extends RecyclerView.Adapter<PoiViewHolder> {
        @Override
        public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poi_list_item, parent, false);
            return new PoiViewHolder(view, PoiListDialog.this, null);
        }

        @Override
        public void onBindViewHolder(PoiViewHolder holder, int position) {
            PoiRow row = rows.get(position);
            holder.savedTitle = row.name;
            holder.isFavorite = row.favorite;
            holder.titleView.setText(row.name);
            holder.titleView.setTextColor(holder.poiNameColor);
            holder.favoriteView.setText(row.favorite ? R.string.favorite_symbol : R.string.not_favorite);
            holder.priceRangeView.setText(row.distance < 0 ? "" : Math.round(row.distance) + " m");
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
