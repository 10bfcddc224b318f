package segment;

import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import com.velbevik.dao.model.container.travel.TravelContainer;

import app.travel.support.TravelSupport;
import db.AppSettings;

/**
 * Opens a segment of a trip from a notification: a transport (by its id) in its detail screen,
 * from the JSON stored with it (ZTI_TRANSPORT.ZDATA) and its type; a stay (kind 2, by its id)
 * in the trip's screen. Nothing when the transport is not on the device.
 */
public final class OpenSegmentTask implements Runnable {
    public final FragmentActivity activity;
    public final int segmentId;
    public final int voyageId;
    public final int kind;

    /** A segment of that kind (2: a stay). */
    public OpenSegmentTask(FragmentActivity activity, int segmentId, int voyageId, int kind) {
        this.activity = activity;
        this.segmentId = segmentId;
        this.voyageId = voyageId;
        this.kind = kind;
    }

    /** A transport. */
    public OpenSegmentTask(int transportId, FragmentActivity activity, int voyageId) {
        this(activity, transportId, voyageId, 4);
    }

    @Override
    public void run() {
        if (kind == 2) {
            activity.runOnUiThread(() -> core.ViewUtils.openVoyage(voyageId, activity, TravelContainer.ROLE_TRAVELER));
            return;
        }
        String json;
        String type;
        try (Cursor c = AppSettings.getInstance(activity).rawQuery(
                "SELECT ZDATA, ZTRANSPORT_TYPE FROM ZTI_TRANSPORT WHERE ZID = ? LIMIT 1", new String[]{String.valueOf(segmentId)})) {
            if (c == null || !c.moveToFirst() || c.getString(0) == null) {
                return;
            }
            json = c.getString(0);
            type = c.getString(1);
        }
        activity.runOnUiThread(() -> {
            if (!core.ViewUtils.isClosing(activity) && !activity.getSupportFragmentManager().isStateSaved()) {
                TravelSupport.showTransportDialog(json, type, voyageId, activity.getSupportFragmentManager(), activity);
            }
        });
    }
}
