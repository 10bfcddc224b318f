package days;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.ActivityStateCallback;

import com.tripmasters.guides.R;

import java.util.List;

/**
 * The trip days on which a place is visited (their numbers, from 1), one row each, "Day <n>".
 * Rows bind only while the screen (the state callback) can still take them.
 */
public class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List days;
    public final ActivityStateCallback state;
    public final int kind;

    public DayAdapter(List days, ActivityStateCallback state, int kind) {
        this.days = days;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return days == null ? 0 : days.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (state != null && !state.isRunning()) {
            return;
        }
        TextView text = (TextView) holder.itemView;
        text.setText(text.getContext().getString(R.string.Day_number, days.get(position)));
    }
}
