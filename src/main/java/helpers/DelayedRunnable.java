package helpers;

import skmapfragment.BaseSkMapFragment;

import ui.ViewUtils;

/** Work posted for later on a fragment; kind picks the work. */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 27: {
                // Once the map has settled, its places are shown again, if the fragment is there.
                BaseSkMapFragment fragment = (BaseSkMapFragment) target;
                if (fragment.map != null && !ViewUtils.isUnavailable(fragment)) {
                    fragment.refreshOverlays();
                }
                break;
            }
            default:
                break;
        }
    }
}
