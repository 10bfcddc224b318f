package tasks;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import app.download.ServerUrls;
import db.AppSettings;
import guide.GuideScreens;

/**
 * Opens an add-on offer of the trip (an active ZANCILLARY row, by its id) on its web page, with
 * the trip and the offer's affiliate; nothing when the offer is not on the device or not active.
 */
public final class AncillaryTask implements Runnable {
    public final String sku;
    public final int voyageId;
    public final int kind;
    public final FragmentActivity activity;

    public AncillaryTask(String sku, int voyageId, int kind, FragmentActivity activity) {
        this.sku = sku;
        this.voyageId = voyageId;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        String affiliate;
        try (Cursor c = AppSettings.getInstance(activity).rawQuery(
                "SELECT ZAFFILIATE_ID FROM ZANCILLARY WHERE ZIDMTRIP = ? AND ZISACTIVE = 1 LIMIT 1", new String[]{sku})) {
            if (c == null || !c.moveToFirst()) {
                return;
            }
            affiliate = c.getString(0);
        }
        Uri.Builder page = Uri.parse(String.format(Locale.US, "https://%s/ancillaries/%s", ServerUrls.host, Uri.encode(sku)))
                .buildUpon().appendQueryParameter("voyage_id", String.valueOf(voyageId));
        if (affiliate != null && !affiliate.isEmpty()) {
            page.appendQueryParameter("affiliate_id", affiliate);
        }
        GuideScreens.startOnMain(activity, new Intent(Intent.ACTION_VIEW, page.build()));
    }
}
