package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import list.ListItem;

/** A row that shows one item, which it keeps while bound. */
public abstract class BaseItemViewHolder extends RecyclerView.ViewHolder {
    public ListItem item;

    public BaseItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(ListItem item);
}
