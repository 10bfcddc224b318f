package formatting;

import java.time.OffsetDateTime;

import parse.DateParser;

/** Helpers of the screens for showing the server's values. */
public final class UiHelpers {
    private UiHelpers() {
    }

    /** The date and time of a server timestamp (ISO-8601 with an offset), null when unreadable. */
    public static OffsetDateTime parseDateTime(String text) {
        return DateParser.parse(text);
    }

    /**
     * Puts a space of spacingDp between the rows of a list (between its columns when horizontal),
     * none after the last one.
     */
    public static void addItemSpacing(androidx.recyclerview.widget.RecyclerView list, android.content.res.Resources resources,
                                      boolean horizontal, int spacingDp) {
        int space = Math.round(spacingDp * resources.getDisplayMetrics().density);
        list.addItemDecoration(new androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(android.graphics.Rect outRect, android.view.View view,
                                       androidx.recyclerview.widget.RecyclerView parent,
                                       androidx.recyclerview.widget.RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                boolean last = position == state.getItemCount() - 1;
                if (horizontal) {
                    outRect.right = last ? 0 : space;
                } else {
                    outRect.bottom = last ? 0 : space;
                }
            }
        });
    }
}
