/*
 * Keeps the views of one POI list card, looked up once when the holder is created, and routes two
 * kinds of click to the same ActionClickListener: a click on the whole item through
 * ItemClickListener and a tap on the favourite WaitingButton through an ItemWaitingTask. Two
 * colours are read from resources here so later binding can reuse them without new lookups. The
 * saved fields and isFavorite are not set by the constructor, so they start at 0, null or false.
 */
package app.poi;

import actions.ActionClickListener;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clicks.ItemClickListener;

import com.velbevik.view.component.RatingTextView;
import com.velbevik.view.component.items.BorderItemCardView;
import com.velbevik.view.component.police.WaitingButton;
import com.tripmasters.guides.R;

import items.ItemViewState;
import items.ItemWaitingTask;

import res.ResourceColors;

import tasks.WaitingTaskCallback;

public final class PoiViewHolder extends RecyclerView.ViewHolder {
    public final TextView favoriteView;
    public final RatingTextView ratingView;
    public final TextView titleView;
    public final TextView priceRangeView;

    /**
     * Mutable, unlike the view references, and not set by the constructor.
     */
    public int savedPrice;
    public int savedRank;
    public String savedTitle;
    public int savedOffset;
    public final BorderItemCardView cardView;
    public final View featuredImageView;
    public final ItemViewState stateHelper;
    public final ActionClickListener callback;
    public final WaitingTaskCallback actionHandler;
    public final int lightGreyColor;
    public final int poiNameColor;
    public boolean isFavorite;

    public PoiViewHolder(View view, ActionClickListener listener, WaitingTaskCallback handler) {
        super(view);
        callback = listener;
        actionHandler = handler;
        cardView = (BorderItemCardView) view.findViewById(R.id.browserCV);
        featuredImageView = view.findViewById(R.id.featuredIV);
        titleView = (TextView) view.findViewById(R.id.poiTitleTV);
        ratingView = (RatingTextView) view.findViewById(R.id.poiRatingBarRB);
        priceRangeView = (TextView) view.findViewById(R.id.priceRangeIV);
        WaitingButton btn = (WaitingButton) view.findViewById(R.id.waitingFavoriteBtn);
        // The waiting task gets this holder, the button and the listener, so favourite taps reach
        // the same listener as item clicks.
        btn.setWaitingTask(new ItemWaitingTask(this, btn, listener, 6));
        favoriteView = (TextView) view.findViewById(R.id.favoriteIV);
        // The helper is built from the root view.
        stateHelper = new ItemViewState(true, true, 1, view);
        // Both colours are read once per holder from the item view's context.
        lightGreyColor = ResourceColors.getColor(view.getContext(), R.color.lightGreyColor);
        poiNameColor = ResourceColors.getColor(view.getContext(), R.color.poiNameColor);
        view.setOnClickListener(new ItemClickListener(this, listener, 3));
    }
}
