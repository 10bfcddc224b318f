package items;

import androidx.recyclerview.widget.RecyclerView;

import actions.ActionClickListener;

import com.velbevik.view.component.police.WaitingButton;

/** The task of a row's waiting button: tells the row's listener of the action. */
public final class ItemWaitingTask implements WaitingButton.WaitingTask {
    public final RecyclerView.ViewHolder holder;
    public final WaitingButton button;
    public final ActionClickListener listener;
    public final int action;

    public ItemWaitingTask(RecyclerView.ViewHolder holder, WaitingButton button, ActionClickListener listener, int action) {
        this.holder = holder;
        this.button = button;
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void run(WaitingButton tapped) {
        listener.onItemAction(holder, tapped, action);
    }
}
