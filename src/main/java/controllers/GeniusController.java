package controllers;

import android.app.Activity;
import android.database.Cursor;

import adapters.GeniusAdapterBinder;

import data.AppSettings;

import executors.BackgroundExecutor;

import java.util.ArrayList;

/** Reads the categories of places (ZCATEGORY) for the planner's list, off the main thread. */
public final class GeniusController {
    public final GeniusAdapterBinder adapter;
    public final Activity activity;

    public GeniusController(GeniusAdapterBinder adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    public void refresh() {
        AppSettings db = AppSettings.getInstance(activity.getApplicationContext());
        BackgroundExecutor.execute(() -> {
            ArrayList<GeniusAdapterBinder.Category> categories = new ArrayList<>();
            try (Cursor c = db.rawQuery("SELECT ZIDMTRIP, ZNAME, ZISSELECTED FROM ZCATEGORY ORDER BY ZNAME", null)) {
                while (c.moveToNext()) {
                    categories.add(new GeniusAdapterBinder.Category(c.getInt(0), c.getString(1), c.getInt(2) == 1));
                }
            }
            activity.runOnUiThread(() -> {
                if (!activity.isFinishing()) {
                    adapter.setCategories(categories);
                }
            });
        });
    }
}
