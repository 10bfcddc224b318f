package listing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tripmasters.guides.R;

import java.util.ArrayList;
import java.util.List;

import entries.JournalEntry;
import journal.JournalDialogLauncher;

/** The rows of the journal's entries: the note text and date; a tap opens the entry. */
public final class JournalAdapter extends RecyclerView.Adapter<JournalAdapter.EntryHolder> {
    public final JournalDialogLauncher launcher;
    public final List<JournalEntry> entries = new ArrayList<>();

    public JournalAdapter(JournalDialogLauncher launcher) {
        this.launcher = launcher;
    }

    public void setEntries(List<JournalEntry> list) {
        entries.clear();
        if (list != null) {
            entries.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.journal_entry_item, parent, false));
    }

    @Override
    public void onBindViewHolder(EntryHolder holder, int position) {
        JournalEntry entry = entries.get(position);
        holder.text.setText(entry.text == null ? "" : entry.text);
        holder.date.setText(entry.date == null ? "" : entry.date);
        holder.itemView.setOnClickListener(v -> launcher.showDialog(entry.idLocal));
    }

    public static final class EntryHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final TextView date;

        EntryHolder(View view) {
            super(view);
            text = view.findViewById(R.id.entryTextTV);
            date = view.findViewById(R.id.entryDateTV);
        }
    }
}
