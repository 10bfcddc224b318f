package app.pager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.data.AppSettings;

/** Kind 0 shares a place (its name, read from ZPOI) with the apps that take text. */
public final class PoiPageTask implements Runnable {
    public final FragmentActivity activity;
    public final int poiId;
    public final int pageIndex;
    public final int kind;

    public PoiPageTask(FragmentActivity activity, int poiId, int pageIndex, int kind) {
        this.activity = activity;
        this.poiId = poiId;
        this.pageIndex = pageIndex;
        this.kind = kind;
    }

    @Override
    public void run() {
        share(activity, poiId);
    }

    /** Reads the place's name and offers it to the share sheet on the main thread; an unknown place shares nothing. */
    public static void share(FragmentActivity activity, int poiId) {
        String name = null;
        try (Cursor c = AppSettings.forContext(activity).rawQuery("select ZNAME from ZPOI where Z_PK=?", new String[]{String.valueOf(poiId)})) {
            if (c.moveToFirst()) {
                name = c.getString(0);
            }
        }
        if (name == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, name);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            try {
                activity.startActivity(Intent.createChooser(intent, null));
            } catch (ActivityNotFoundException ignored) {
            }
        });
    }
}
