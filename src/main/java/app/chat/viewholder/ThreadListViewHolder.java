/*
 * Binds either a ThreadItem card (viewType 0, from the ItemActions constructor) or a MessageItem
 * text row (viewType 1, from the ItemClickListener constructor). The two view fields point at
 * different ids per layout, and bind casts them by viewType, so the item class must match the
 * constructor used.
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
import icons.CirclePainter;
import listactions.ItemActions;
import listitems.ItemClickListener;
import listitems.ListItem;
import marker.ThreadItem;
import messageitems.MessageItem;
import viewholders.BaseItemViewHolder;

public final class ThreadListViewHolder extends BaseItemViewHolder {

    // 0: card layout with a circle icon, 1: text row with a toggle
    public final int viewType;
    public final View primaryView;
    public final TextView secondaryView;
    public final int normalColor;
    public final int mutedColor;

    public ThreadListViewHolder(View itemView, ItemActions onClickListener) {
        super(itemView, onClickListener);
        viewType = 0;
        primaryView = itemView.findViewById(R.id.parentCV);
        secondaryView = itemView.findViewById(R.id.iconITV);
        TextView itemBtn1 = itemView.findViewById(R.id.itemBtn1);
        Context context = itemView.getContext();
        normalColor = ResourceColors.getColor(context, R.color.card_view_background_color);
        mutedColor = ResourceColors.getColor(context, R.color.ultraLightGreyColor);
        // The label is set once from a string resource here and never in bind, so every card row
        // bound by this holder shows the same fixed text.
        itemBtn1.setText(R.string.Display_only_favorites);
    }

    public ThreadListViewHolder(View itemView, ItemClickListener onClickListener) {
        super(itemView, onClickListener);
        viewType = 1;
        primaryView = itemView.findViewById(R.id.itemBtn1);
        secondaryView = itemView.findViewById(R.id.checkVisitIV);
        Context context = itemView.getContext();
        ((TextView)primaryView).setTextColor(ResourceColors.getColor(context, R.color.darkGreyColor));
        normalColor = ResourceColors.getColor(context, R.color.darkGreyColor);
        mutedColor = ResourceColors.getColor(context, R.color.ultraLightGreyColor);
    }

    @Override
    public final void bind(ListItem listItem) {
        switch (viewType) {
            case 0: {
                ThreadItem item = (ThreadItem) listItem;
                boundItem = item;
                BorderItemCardView card = (BorderItemCardView) primaryView;
                int background = item.selected ? mutedColor : normalColor;
                card.setCardBackgroundColor(background);
                boolean show = item.selected;
                // The selection state is handed to CirclePainter.updateItemView together with
                // true, which decides the icon's appearance.
                CirclePainter.updateItemView(show, true, (CircleIconTextView) secondaryView);
                break;
            }
            default: {
                MessageItem item = (MessageItem) listItem;
                boundItem = item;
                TextView itemBtn1 = (TextView) primaryView;
                ToggleButton checkVisitIV = (ToggleButton) secondaryView;
                itemBtn1.setText(item.text);
                checkVisitIV.setChecked(item.selected);
                itemBtn1.setTextColor(item.selected ? normalColor : mutedColor);
                // The toggle is visible only for selected rows; unselected rows keep its space but
                // hide it.
                checkVisitIV.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
                break;
            }
        }
    }
}
