package rf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a one-pixel divider under each row of a list (when asked), inset by the left margin and by
 * the right margin (-1 for none); the list's view type is kept for its rows.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean divider;
    public final int viewType;
    private final int marginRight;
    private final int marginLeft;
    private final Paint paint = new Paint();

    public ListItemDecoration(boolean divider, int viewType, int marginRight, int marginLeft) {
        this.divider = divider;
        this.viewType = viewType;
        this.marginRight = marginRight;
        this.marginLeft = marginLeft;
        paint.setColor(0xFFDDDDDD);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, divider ? 1 : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!divider) {
            return;
        }
        int right = parent.getWidth() - Math.max(marginRight, 0);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(marginLeft, child.getBottom(), right, child.getBottom() + 1, paint);
        }
    }
}
