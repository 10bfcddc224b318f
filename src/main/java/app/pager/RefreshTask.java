package app.pager;

import android.content.Context;

import app.data.AppSettings;
import app.trip.util.AppUtils;

/** Kind 0 applies the excluded places of a guide (id) again: AppUtils.updateHiddenPois for that guide. */
public final class RefreshTask implements Runnable {
    public final int id;
    public final Context context;
    public final int kind;

    public RefreshTask(int id, Context context, int kind) {
        this.id = id;
        this.context = context.getApplicationContext();
        this.kind = kind;
    }

    @Override
    public void run() {
        AppUtils.updateHiddenPois(String.valueOf(id), AppSettings.forContext(context));
    }
}
