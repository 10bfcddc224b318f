package listitems;

import android.view.View;
import android.widget.TextView;

import com.tripmasters.guides.R;

import holders.BaseItemViewHolder;
import listing.ItemClickListener;

/** A one-line row (layout list_view_v3_item): its kind 3 shows the item's title (its toString). */
public final class ListItemHolder extends BaseItemViewHolder {
    public final int kind;
    public final TextView titleView;

    public ListItemHolder(int kind, View itemView, ItemClickListener listener) {
        super(itemView, listener);
        this.kind = kind;
        this.titleView = itemView.findViewById(R.id.titleTV);
    }

    @Override
    public void bind(listing.ListItem item) {
        super.bind(item);
        titleView.setText(String.valueOf(item));
    }
}
