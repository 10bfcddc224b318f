package app.transport;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spacing of a row of photos: an outer margin at both ends and a gap between photos. */
public final class PhotoSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int outer;
    public final int between;
    public final int orientation;

    public PhotoSpacingDecoration(int outer, int between, int orientation) {
        this.outer = outer;
        this.between = between;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        out.left = position == 0 ? outer : between / 2;
        out.right = position == count - 1 ? outer : between / 2;
    }
}
