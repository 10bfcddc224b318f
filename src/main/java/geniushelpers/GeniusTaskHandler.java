package geniushelpers;

import adapters.GeniusAdapterBinder;

import com.velbevik.view.itinerary.genius.ItineraryGeniusActivity;

import controllers.GeniusController;

import data.AppSettings;

import executors.BackgroundExecutor;

/** The taps on the planner's categories: a category is taken in or left out, then the list is read again. */
public final class GeniusTaskHandler {
    public final ItineraryGeniusActivity activity;

    public GeniusTaskHandler(ItineraryGeniusActivity activity) {
        this.activity = activity;
    }

    public void onCategoryClick(GeniusAdapterBinder.Category category) {
        AppSettings db = AppSettings.getInstance(activity.getApplicationContext());
        BackgroundExecutor.execute(() -> {
            db.database().execSQL("UPDATE ZCATEGORY SET ZISSELECTED = ? WHERE ZIDMTRIP = ?", new Object[] {category.selected ? 0 : 1, category.id});
            activity.runOnUiThread(() -> {
                GeniusController controller = activity.presenter == null ? null : (GeniusController) activity.presenter.controller;
                if (controller != null) {
                    controller.refresh();
                }
            });
        });
    }
}
