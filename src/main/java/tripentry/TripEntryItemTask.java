package tripentry;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.velbevik.view.travel.destination.TripEntryActivity;

import data.AppSettings;
import sync.TripActivities;

/**
 * Kind 0, an item's task (action 1 of the list, in its edit mode): an activity opens its edit in the
 * trip item form; a destination switches its offline download on or off (ZTI_DESTINATION.ZHASDOWNLOAD),
 * then tells the callback on the main thread.
 */
public final class TripEntryItemTask implements Runnable {
    public final TripEntryActivity activity;
    public final String name;
    public final int itemId;
    public final int section;
    public final int index;
    public final TripEntryCallback callback;
    public final int kind;

    public TripEntryItemTask(TripEntryActivity activity, String name, int itemId, int section, int index,
                             TripEntryCallback callback, int kind) {
        this.activity = activity;
        this.name = name;
        this.itemId = itemId;
        this.section = section;
        this.index = index;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (section == TripActivities.SECTION) {
            Bundle args = TripActivities.formArguments(itemId, activity.getApplicationContext());
            new Handler(Looper.getMainLooper()).post(() -> {
                if (args != null && !activity.isFinishing()) {
                    activity.openItemForm(args);
                }
            });
            return;
        }
        AppSettings.getInstance(activity.getApplicationContext()).execSql(
                "update ZTI_DESTINATION set ZHASDOWNLOAD = (case when ZHASDOWNLOAD = 1 then 0 else 1 end) where ZID = ?",
                new Object[] {itemId});
        new Handler(Looper.getMainLooper()).post(() -> callback.onChanged(itemId));
    }
}
