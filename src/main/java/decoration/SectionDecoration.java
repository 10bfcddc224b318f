package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.FragmentCallback;

/** Puts a header with its section's name above the first row of each section of a list. */
public final class SectionDecoration extends RecyclerView.ItemDecoration {
    public final FragmentCallback sections;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;

    public SectionDecoration(FragmentCallback sections, Context context) {
        this.sections = sections;
        float density = context.getResources().getDisplayMetrics().density;
        this.height = (int) (32 * density);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(14 * density);
    }

    private boolean startsSection(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        String section = sections.sectionOf(position);
        return section != null && (position == 0 || !section.equals(sections.sectionOf(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, startsSection(parent.getChildAdapterPosition(view)) ? height : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsSection(position)) {
                canvas.drawText(sections.sectionOf(position), child.getLeft() + height / 4f, child.getTop() - height / 3f, paint);
            }
        }
    }
}
