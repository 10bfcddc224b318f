package refresh;

import skmapfragment.BaseSkMapFragment;

import ui.ViewUtils;

/** A browser map's periodic refresh; kind picks the work. */
public final class RefreshRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public RefreshRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12: {
                // The Skobbler browser map loads its places again.
                BaseSkMapFragment fragment = (BaseSkMapFragment) target;
                if (fragment.map != null && !ViewUtils.isUnavailable(fragment)) {
                    fragment.refresh(false);
                }
                break;
            }
            case 11: {
                // The Mapsforge browser map loads its places again.
                mapfragment.BaseMapFragment<?, ?> fragment = (mapfragment.BaseMapFragment<?, ?>) target;
                if (fragment.map != null && !ViewUtils.isUnavailable(fragment)) {
                    fragment.refresh(false);
                }
                break;
            }
            default:
                break;
        }
    }
}
