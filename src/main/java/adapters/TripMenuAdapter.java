package adapters;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tripmasters.guides.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import menu.EventHandler;
import menu.MenuEntry;

/**
 * The rows of the trip menu (list_view_v3_item, kind 13: the entry's title); a tap goes to the
 * event handler. New rows are compared with the shown ones off the main thread (loader).
 */
public final class TripMenuAdapter extends RecyclerView.Adapter<TripMenuAdapter.Row> {
    public final EventHandler eventHandler;
    public final int kind;
    public final List<MenuEntry> entries = new ArrayList<>();
    public final Loader loader = new Loader();

    public TripMenuAdapter(EventHandler eventHandler, int kind) {
        this.eventHandler = eventHandler;
        this.kind = kind;
    }

    /** Shows these rows in place of the shown ones. */
    public void submit(List<MenuEntry> rows) {
        loader.load(new ArrayList<>(rows));
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(views.ViewUtils.inflate(parent, R.layout.list_view_v3_item));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        row.title.setText(entries.get(position).title);
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public final class Row extends RecyclerView.ViewHolder {
        public final TextView title;

        Row(View view) {
            super(view);
            title = view.findViewById(R.id.titleTV);
            view.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && eventHandler != null) {
                    eventHandler.onEntryClick(entries.get(position));
                }
            });
        }
    }

    /** Compares new rows with the shown ones off the main thread and applies the change on it. */
    public final class Loader {
        private final Handler main = new Handler(Looper.getMainLooper());
        private int generation;
        private boolean cancelled;

        void load(List<MenuEntry> rows) {
            final int current;
            final List<MenuEntry> shown;
            synchronized (this) {
                if (cancelled) {
                    return;
                }
                current = ++generation;
                shown = new ArrayList<>(entries);
            }
            app.concurrent.BackgroundExecutor.execute(() -> {
                DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                    @Override
                    public int getOldListSize() {
                        return shown.size();
                    }

                    @Override
                    public int getNewListSize() {
                        return rows.size();
                    }

                    @Override
                    public boolean areItemsTheSame(int oldPosition, int newPosition) {
                        return shown.get(oldPosition).type == rows.get(newPosition).type
                                && Objects.equals(shown.get(oldPosition).id, rows.get(newPosition).id);
                    }

                    @Override
                    public boolean areContentsTheSame(int oldPosition, int newPosition) {
                        return Objects.equals(shown.get(oldPosition).title, rows.get(newPosition).title);
                    }
                });
                main.post(() -> {
                    synchronized (this) {
                        if (cancelled || current != generation) {
                            return;
                        }
                    }
                    entries.clear();
                    entries.addAll(rows);
                    diff.dispatchUpdatesTo(TripMenuAdapter.this);
                });
            });
        }

        /** Drops the comparisons under way and takes no more rows; then runs done, if given. */
        public void cancel(Object reason, Runnable done) {
            synchronized (this) {
                cancelled = true;
            }
            if (done != null) {
                done.run();
            }
        }
    }
}
