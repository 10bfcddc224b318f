package views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row, shown once its picture is there. */
public class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }
}
