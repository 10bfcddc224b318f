/*
 * Binds a ThreadItem to a card row. The card turns the muted color when the item is selected, and
 * the circle icon shows the item's label on the item's color. The toggle is checked for unread
 * threads. Views and colors are looked up once in the constructor.
 */
package app.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.velbevik.view.component.CircleIconTextView;
import com.velbevik.view.component.items.BorderItemCardView;
import com.tripmasters.guides.R;

import colors.ResourceColors;
import listactions.ItemActions;
import listitems.ListItem;
import marker.ThreadItem;
import viewholders.BaseItemViewHolder;

public final class ThreadCardViewHolder extends BaseItemViewHolder {

    public final BorderItemCardView cardView;
    public final CircleIconTextView iconView;
    public final TextView labelView;
    public final ToggleButton checkView;
    public final int backgroundColor;
    public final int mutedColor;

    public ThreadCardViewHolder(View itemView, ItemActions onClickListener) {
        super(itemView, onClickListener);
        cardView = itemView.findViewById(R.id.parentCV);
        iconView = itemView.findViewById(R.id.iconITV);
        labelView = itemView.findViewById(R.id.itemBtn1);
        checkView = itemView.findViewById(R.id.checkVisitIV);
        Context context = itemView.getContext();
        backgroundColor = ResourceColors.getColor(context, R.color.card_view_background_color);
        mutedColor = ResourceColors.getColor(context, R.color.ultraLightGreyColor);
    }

    @Override
    public final void bind(ListItem listItem) {
        ThreadItem item = (ThreadItem) listItem;
        boundItem = item;
        int color = item.selected ? mutedColor : backgroundColor;
        cardView.setCardBackgroundColor(color);
        String text = item.label;
        iconView.setText(text);
        iconView.setBackgroundColor(item.color);
        TextView itemBtn1 = labelView;
        itemBtn1.setText(item.title);
        // Checked means unread, so read false gives a checked toggle.
        boolean checked = !item.read;
        ToggleButton checkVisitIV = this.checkView;
        checkVisitIV.setChecked(checked);
    }
}
