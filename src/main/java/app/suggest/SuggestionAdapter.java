package app.suggest;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The list of choices (numbered weeks, ...) that a picker offers; the rows are the subclass's. */
public abstract class SuggestionAdapter extends RecyclerView.Adapter {
    public final List items = new ArrayList();

    public void setItems(List newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
