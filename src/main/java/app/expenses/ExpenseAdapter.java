package app.expenses;

import androidx.recyclerview.widget.RecyclerView;

/** The trip's expenses list; the rows are the subclass's, reloaded after a sync. */
public abstract class ExpenseAdapter extends RecyclerView.Adapter {
}
