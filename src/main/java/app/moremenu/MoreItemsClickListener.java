package app.moremenu;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.menu.MenuHost;

/** Kind 4: the "More" entry of a voyage's menu hands the entries from its own slot on to the host, as items of its kind. */
public final class MoreItemsClickListener implements View.OnClickListener {
    public final MenuHost host;
    public final int visibleCount;
    public final List<?> items;
    public final int kind;

    public MoreItemsClickListener(MenuHost host, int visibleCount, List<?> items, int kind) {
        this.host = host;
        this.visibleCount = visibleCount;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The More entry takes the last visible slot, so the hidden entries start there.
        int first = Math.max(0, visibleCount - 1);
        host.onItemsSelected(kind, new ArrayList<>(items.subList(Math.min(first, items.size()), items.size())));
    }
}
