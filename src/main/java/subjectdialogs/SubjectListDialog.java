package subjectdialogs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import background.BackgroundExecutor;
import dialogs.BaseDialogFragment;
import model.SubjectRow;

/**
 * A dialog that lists subjects: the subclass loads the rows (off the main thread), a tap on a row
 * gives its subject id to onSubjectClicked.
 */
public abstract class SubjectListDialog extends BaseDialogFragment {
    public final List<SubjectRow> rows = new ArrayList<>();
    public RecyclerView listView;

    /** The rows to show; runs on a background thread. */
    public abstract List loadItems();

    /** A tap on the row of this subject; by default it closes the dialog. */
    public void onSubjectClicked(int subjectId) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new RecyclerView(inflater.getContext());
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        listView.setAdapter(new RowAdapter());
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Handler main = new Handler(Looper.getMainLooper());
        BackgroundExecutor.execute(() -> {
            List loaded = loadItems();
            main.post(() -> showRows(loaded));
        });
    }

    /** Shows the loaded rows, unless the view is gone by then. */
    public void showRows(List loaded) {
        if (listView == null) {
            return;
        }
        rows.clear();
        for (Object row : loaded) {
            rows.add((SubjectRow) row);
        }
        listView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
    }

    final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SubjectRow row = rows.get(position);
            TextView text = (TextView) holder.itemView;
            text.setText(row.symbol + "  " + row.title);
            text.setTextColor(row.color);
            text.setOnClickListener(v -> onSubjectClicked(row.id));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
