package tripactions;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.tasks.ActivityBackgroundTask;

import data.AppSettings;
import executor.BackgroundExecutor;

/** The trip entry screen's actions on the trip's destinations. */
public final class TripActions {
    private TripActions() {
    }

    /**
     * Opens a destination of the trip: its guide becomes the selected one (ZGUIDE.ZISSELECTED),
     * then ActivityBackgroundTask kind 2 opens the guide with its SKU; the callback hears the item's id.
     * An activity's row (TripActivities.SECTION), which has no guide, opens nothing.
     */
    public static void openItem(String name, int itemId, int section, int index, Observer<Object> callback,
                                FragmentActivity activity) {
        if (section == sync.TripActivities.SECTION) {
            return;
        }
        Context context = activity.getApplicationContext();
        BackgroundExecutor.execute(() -> {
            AppSettings db = AppSettings.getInstance(context);
            String sku = null;
            try (Cursor cursor = db.rawQuery("select ZGUIDEID, ZGUIDESKU from ZTI_DESTINATION where ZID = ? limit 1",
                    new String[] {String.valueOf(itemId)})) {
                if (cursor.moveToFirst()) {
                    db.execSql("update ZGUIDE set ZISSELECTED = (case when ZIDMTRIP = ? then 1 else 0 end)",
                            new Object[] {cursor.getInt(0)});
                    sku = cursor.getString(1);
                }
            }
            String guideSku = sku;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!activity.isFinishing()) {
                    callback.onChanged(itemId);
                    BackgroundExecutor.execute(new ActivityBackgroundTask(activity, guideSku, 2));
                }
            });
        });
    }

    /** Marks the main trip as one to update, before a refresh asks the server (ZSHOULDUPDATE). */
    public static void prepareRefresh(Context context) {
        AppSettings.getInstance(context).execSql(
                "update ZTI_TRIPROLE_RELATION set ZSHOULDUPDATE = ? where ZISMAIN = ?", new Object[] {1, 1});
    }
}
