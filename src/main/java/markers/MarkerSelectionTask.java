package markers;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import mapdata.PoiData;

import org.maplibre.android.location.s_2;

/**
 * Kind 1: the card at the pager's position (a place's card is at its index in the list) names the
 * place whose marker the map component selects, on the main thread; an entry that is no place
 * clears the selection (-1).
 */
public final class MarkerSelectionTask implements Runnable {
    public final List list;
    public final int position;
    public final s_2 component;
    public final int kind;

    public MarkerSelectionTask(List list, int position, s_2 component, int kind) {
        this.list = list;
        this.position = position;
        this.component = component;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object item = helpers.StringUtils.getItem(position, list);
        int id = item instanceof PoiData ? ((PoiData) item).id : -1;
        new Handler(Looper.getMainLooper()).post(() -> component.b(id));
    }
}
