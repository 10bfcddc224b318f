package guide;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import db.AppSettings;

/**
 * Opens the guide of a destination of the trip (by its sku): selects it and shows the guide screen
 * on the destination, while the screen that asked is still started (when it gave its lifecycle).
 * Kind 1: from a notification or a link.
 */
public final class DestinationTask implements Runnable {
    public final FragmentActivity activity;
    public final String sku;
    public final int voyageId;
    public final int parentDestinationId;
    public final int destinationId;
    public final Lifecycle lifecycle;
    public final int kind;

    public DestinationTask(FragmentActivity activity, String sku, int voyageId, int parentDestinationId, int destinationId,
                           Lifecycle lifecycle, int kind) {
        this.activity = activity;
        this.sku = sku;
        this.voyageId = voyageId;
        this.parentDestinationId = parentDestinationId;
        this.destinationId = destinationId;
        this.lifecycle = lifecycle;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!GuideScreens.selectBySku(sku, AppSettings.getInstance(activity))) {
            return;
        }
        if (lifecycle != null && !lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        GuideScreens.startOnMain(activity, GuideScreens.guideIntent(activity, voyageId, "KEY_GUIDE_SKU", sku,
                "DESTINATION_ID", destinationId, "PARENT_DESTINATION_ID", parentDestinationId, "OPEN_MODE", kind));
    }
}
