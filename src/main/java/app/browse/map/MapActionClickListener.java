/*
 * Routes clicks on a map browsing screen according to the action ID fixed at construction. Action
 * 0 opens a date picker in day mode and otherwise a sort dialog built from the activity's city,
 * sort type, date and segment. Action 1 opens an options sheet from the activity's city, place and
 * mode flags, and any other ID hands the click back to the activity. All state is read from the
 * activity when the click happens, so the listener sees current values rather than those at
 * construction.
 */
package app.browse.map;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import calendar.DatePickerTask;

import com.velbevik.view.browse.map.BaseGuideBrowserMapActivity;
import com.velbevik.view.browse.map.nearaccommodation.GuideBrowserMapNearMyAccommodationActivity;
import com.velbevik.view.browse.map.onmyway.GuideBrowserMapOnMyWayActivity;

import common.CardStyler;

import entities.MapFilterState;

import filters.SortDialog;

import java.time.OffsetDateTime;

import tasks.BackgroundExecutor;

import ui.ViewUtils;

public final class MapActionClickListener implements View.OnClickListener {
    
    public final int actionId;
    public final BaseGuideBrowserMapActivity activity;
    
    public MapActionClickListener(BaseGuideBrowserMapActivity activity, int actionId) 
    {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) 
    {
        // Only 0 and 1 have their own branches; every other ID, negative ones included, falls to
        // the default.
        switch (actionId)
        {
            case 0:
                BaseGuideBrowserMapActivity currentActivity = activity;
                
                MapFilterState switchControl = currentActivity.switchControl;
                // A missing switch control counts as not being in day mode, so the sort dialog is
                // shown instead.
                if (switchControl != null && switchControl.isDayMode()) 
                {
                    OffsetDateTime day = currentActivity.selectedDate;
                    FragmentManager fm = currentActivity.getSupportFragmentManager();
                    // The picker task is posted only while the activity is still usable, so a
                    // click that arrives during teardown does nothing.
                    if (!ViewUtils.isActivityInvalid(currentActivity)) 
                    {
                        BackgroundExecutor.post(new DatePickerTask(currentActivity, day, null, null, true, currentActivity, fm));
                    }
                } 
                else 
                {
                    SortDialog.show(currentActivity.cityId, currentActivity.sortType, currentActivity.selectedDate, currentActivity.segmentId, 
                            currentActivity instanceof GuideBrowserMapNearMyAccommodationActivity,
                            currentActivity instanceof GuideBrowserMapOnMyWayActivity, currentActivity.getSupportFragmentManager());
                }
                break;
            case 1:
                int cityId = activity.cityId;
                int poiId = activity.poiId;
                boolean isNearAccommodation = activity instanceof GuideBrowserMapNearMyAccommodationActivity;
                boolean isOnMyWay = activity instanceof GuideBrowserMapOnMyWayActivity;
                boolean isInMyLocation = activity.switchControl != null && activity.switchControl.isMyLocationMode();
                boolean isActivityReadyToHandleClicks = activity.isReady();
                int cityNearbyPoiCategoryId = 0;
                if (activity.adapter != null)
                {
                    // The adapter's item count is what goes into this slot; with no adapter it
                    // stays 0.
                    cityNearbyPoiCategoryId = activity.adapter.getItemCount();
                }

                CardStyler.showOptions(cityId, poiId, isNearAccommodation, isOnMyWay, isInMyLocation, isActivityReadyToHandleClicks, cityNearbyPoiCategoryId, this.activity.getSupportFragmentManager());
                break;
            default: 
                activity.onActionClicked();
                break;
        }
    }

}
