package clicks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import actions.ActionClickListener;

/** A click on a row's view, passed on to the row's listener as the given action. */
public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final ActionClickListener listener;
    public final int action;

    public ItemClickListener(RecyclerView.ViewHolder holder, ActionClickListener listener, int action) {
        this.holder = holder;
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        listener.onItemAction(holder, view, action);
    }
}
