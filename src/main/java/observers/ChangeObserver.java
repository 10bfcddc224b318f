package observers;

import androidx.lifecycle.Observer;

import java.util.List;

import app.nearby.BaseNearbyFragment;

/** Passes what a live data changed to to its screen, by kind; kind 25: the nearby places. */
public final class ChangeObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ChangeObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 25:
                ((BaseNearbyFragment<?>) target).showNearbyPois((List) value);
                return;
            default:
        }
    }
}
