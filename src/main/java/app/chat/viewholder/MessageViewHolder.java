/*
 * Binds one of two row layouts, chosen by which constructor ran. The ItemActions constructor sets
 * viewType 0 for a ThreadItem card, and the ItemClickListener constructor sets viewType 1 for a
 * ChatItem row. The same three view fields point at different view ids in each layout, so bind
 * casts them according to viewType and uses colors resolved once at construction.
 */
package app.chat.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.velbevik.view.component.CircleIconTextView;
import com.velbevik.view.component.items.BorderItemCardView;
import com.tripmasters.guides.R;

import textutils.StringUtils;

import items.ChatItem;
import colors.ResourceColors;
import listactions.ItemActions;
import listitems.ItemClickListener;
import listitems.ListItem;
import marker.ThreadItem;
import viewholders.BaseItemViewHolder;

public final class MessageViewHolder extends BaseItemViewHolder {

    // 0: card layout with a circle icon, 1: text row with a toggle
    public final int viewType;
    public final int normalColor;
    public final int mutedColor;
    public final TextView labelView;
    public final TextView iconView;
    public final View cardView;

    public MessageViewHolder(View itemView, ItemActions onClickListener) {
        super(itemView, onClickListener);
        viewType = 0;
        cardView = itemView.findViewById(R.id.parentCV);
        iconView = itemView.findViewById(R.id.iconITV);
        labelView = itemView.findViewById(R.id.itemBtn1);
        Context context = itemView.getContext();
        normalColor = ResourceColors.getColor(context, R.color.card_view_background_color);
        mutedColor = ResourceColors.getColor(context, R.color.ultraLightGreyColor);
    }

    public MessageViewHolder(View itemView, ItemClickListener onClickListener) {
        super(itemView, onClickListener);
        viewType = 1;
        Context context = itemView.getContext();
        normalColor = ResourceColors.getColor(context, R.color.darkGreyColor);
        mutedColor = ResourceColors.getColor(context, R.color.ultraLightGreyColor);
        // In this layout the fields cross their names: labelView holds iconITV, iconView holds
        // itemBtn1 and cardView holds the checkVisitIV toggle, and the default branch of bind
        // relies on this mapping.
        labelView = itemView.findViewById(R.id.iconITV);
        iconView = itemView.findViewById(R.id.itemBtn1);
        cardView = itemView.findViewById(R.id.checkVisitIV);
    }

    @Override
    public final void bind(ListItem listItem) {
        // viewType decides the casts, so passing an item of the wrong class for the constructor
        // used throws ClassCastException.
        switch (viewType) {
            case 0: {
                ThreadItem item = (ThreadItem) listItem;
                CircleIconTextView iconITV = (CircleIconTextView) iconView;
                boundItem = item;
                BorderItemCardView card = (BorderItemCardView) cardView;
                // A selected card gets the muted color; an unselected one gets the normal card
                // background.
                int background = item.selected ? mutedColor : normalColor;
                card.setCardBackgroundColor(background);
                String text = item.label;
                iconITV.setText(text);
                iconITV.setBackgroundColor(item.color);
                TextView itemBtn1 = labelView;
                itemBtn1.setText(item.title);
                break;
            }
            default: {
                ChatItem item = (ChatItem) listItem;
                ToggleButton checkVisitIV = (ToggleButton) cardView;
                boundItem = item;
                TextView iconITV = labelView;
                // A blank symbol hides the label with INVISIBLE, which keeps its space in the row.
                if (StringUtils.isBlank(item.symbol)) {
                    iconITV.setVisibility(View.INVISIBLE);
                } else {
                    iconITV.setVisibility(View.VISIBLE);
                    iconITV.setText(item.symbol);
                    iconITV.setBackgroundColor(Color.TRANSPARENT);
                    // A selected row shows the symbol in the item's own color and the title in
                    // dark grey; an unselected row shows both muted.
                    iconITV.setTextColor(item.selected ? item.color : mutedColor);
                }
                String text = item.title;
                TextView itemBtn1 = iconView;
                itemBtn1.setText(text);
                itemBtn1.setTextColor(item.selected ? normalColor : mutedColor);
                checkVisitIV.setChecked(item.selected);
                // The toggle is shown and checked only for selected rows; unselected rows keep its
                // space but hide it.
                checkVisitIV.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
                break;
            }
        }
    }
}
