package viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listactions.ItemActions;
import listitems.ItemClickListener;
import listitems.ListItem;

/** A row that shows one item (bind) and reports a click on it with that item. */
public abstract class BaseItemViewHolder extends RecyclerView.ViewHolder {
    public ListItem boundItem;

    public BaseItemViewHolder(View itemView, ItemActions actions) {
        this(itemView, (ItemClickListener) actions);
    }

    public BaseItemViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        itemView.setOnClickListener(v -> listener.onItemClick(boundItem));
    }

    public abstract void bind(ListItem item);
}
