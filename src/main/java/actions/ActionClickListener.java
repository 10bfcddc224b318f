package actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Told of an action on a list row: which row, on which view, and the action's code. */
public interface ActionClickListener {
    void onItemAction(RecyclerView.ViewHolder holder, View view, int action);
}
