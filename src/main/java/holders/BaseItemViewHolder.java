package holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listing.ItemClickListener;
import listing.ListItem;

/** A row that shows one item (bind) and tells its listener when the row is chosen. */
public abstract class BaseItemViewHolder extends RecyclerView.ViewHolder {
    public ListItem item;

    public BaseItemViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            if (item != null) {
                listener.onItemClick(item);
            }
        });
    }

    /** Shows the item in the row and keeps it for the click. */
    public void bind(ListItem item) {
        this.item = item;
    }
}
