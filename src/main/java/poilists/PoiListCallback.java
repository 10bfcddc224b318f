package poilists;

import java.util.List;

import com.velbevik.view.poi.items.pager.PoiPagerFragment;

/**
 * Kind 7: once the pager holds the list of places, it shows the one at the position that the
 * screen was opened on (kept within the list).
 */
public final class PoiListCallback implements Runnable {
    public final PoiPagerFragment target;
    public final List<?> list;
    public final int kind;

    public PoiListCallback(PoiPagerFragment target, List<?> list, int kind) {
        this.target = target;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 7 || target.pager == null || list.isEmpty()) {
            return;
        }
        target.pager.setCurrentItem(Math.max(0, Math.min(target.currentPosition, list.size() - 1)), false);
    }
}
