package spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The margin around each item of the browser list (headers span the width with none at the sides). */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final browseadapter.BrowserAdapter adapter;

    public SpacingDecoration(int spacing, browseadapter.BrowserAdapter adapter) {
        this.spacing = spacing;
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int half = spacing / 2;
        boolean header = position != RecyclerView.NO_POSITION && adapter.isHeader(position);
        outRect.set(header ? 0 : half, half, header ? 0 : half, half);
    }
}
