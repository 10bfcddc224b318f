package tripactions;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.velbevik.view.travel.trip.activity.TripActivity;

import data.AppSettings;
import executor.BackgroundExecutor;

/** The trip entry screen's actions on the trip's destinations. */
public final class TripActions {
    private TripActions() {
    }

    /**
     * Opens a destination of the trip: its guide becomes the selected one (ZGUIDE.ZISSELECTED),
     * then the trip home opens; the callback hears the item's id.
     */
    public static void openItem(String name, int itemId, int section, int index, Observer<Object> callback,
                                FragmentActivity activity) {
        Context context = activity.getApplicationContext();
        BackgroundExecutor.execute(() -> {
            AppSettings db = AppSettings.getInstance(context);
            try (Cursor cursor = db.rawQuery("select ZGUIDEID from ZTI_DESTINATION where ZID = ? limit 1",
                    new String[] {String.valueOf(itemId)})) {
                if (cursor.moveToFirst()) {
                    db.execSql("update ZGUIDE set ZISSELECTED = (case when ZIDMTRIP = ? then 1 else 0 end)",
                            new Object[] {cursor.getInt(0)});
                }
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!activity.isFinishing()) {
                    callback.onChanged(itemId);
                    TripActivity.start(false, activity);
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
