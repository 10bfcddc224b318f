package adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The subjects of the guide that hold places, as the subject list shows them (GuideTask kind 6 loads them). */
public class PoiAdapter {
    public final Context context;
    public final List items = new ArrayList<>();
    /** Told when the items changed. */
    public Runnable onChanged;

    public PoiAdapter(Context context) {
        this.context = context;
    }

    public void onLoaded(ArrayList list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        if (onChanged != null) {
            onChanged.run();
        }
    }
}
