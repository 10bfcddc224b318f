package entrylist;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import listeners.TripItemListener;

/**
 * The trip entry screen's list: the trip's destinations, each a row with its name and download
 * state, then its activities. A tap opens the destination (action 2); in edit mode a tap runs its
 * task (action 1).
 */
public class TripEntryAdapter extends RecyclerView.Adapter<TripEntryAdapter.Row> implements AutoCloseable {
    /** A destination of the trip. */
    public static final class Entry {
        public final int id;
        public final String name;
        public final int section;
        public final int downloadStatus;

        public Entry(int id, String name, int section, int downloadStatus) {
            this.id = id;
            this.name = name;
            this.section = section;
            this.downloadStatus = downloadStatus;
        }
    }

    static final class Row extends RecyclerView.ViewHolder {
        final TextView label;

        Row(TextView label) {
            super(label);
            this.label = label;
        }
    }

    private TripItemListener listener;
    private final List<Entry> entries = new ArrayList<>();
    public boolean isEditMode;

    public TripEntryAdapter(TripItemListener listener) {
        this.listener = listener;
    }

    public void setEntries(List<Entry> newEntries) {
        entries.clear();
        if (newEntries != null) {
            entries.addAll(newEntries);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView label = new TextView(parent.getContext());
        label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Row(label);
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        Entry entry = entries.get(position);
        row.label.setText(entry.name);
        row.label.setOnClickListener(view -> {
            int index = row.getBindingAdapterPosition();
            if (listener != null && index != RecyclerView.NO_POSITION) {
                listener.onItemSelected(isEditMode ? 1 : 2, entry.section, entry.id, entry.name, index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /** Drops the rows and the listener. */
    @Override
    public void close() {
        listener = null;
        entries.clear();
    }
}
