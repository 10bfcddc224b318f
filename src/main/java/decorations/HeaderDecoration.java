package decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spaces the header rows of the browser list apart from the items above them. */
public class HeaderDecoration extends RecyclerView.ItemDecoration {
    public final browseadapter.BrowserAdapter adapter;

    public HeaderDecoration(browseadapter.BrowserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position > 0 && adapter.isHeader(position)) {
            outRect.top = view.getResources().getDisplayMetrics().densityDpi / 10;
        }
    }
}
