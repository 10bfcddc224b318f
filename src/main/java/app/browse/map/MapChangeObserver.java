/*
 * Reacts to LiveData changes for a map browsing screen, with the action ID deciding what kind of
 * value arrives and how the activity is updated. ID 0 refreshes the map and data once an action
 * state finishes, 1 syncs the map marker with the pager position, 2 handles location updates, 3
 * handles download events, and any other ID treats the value as a new map center. Every branch
 * reads and writes fields of the shared activity, and heavier work is handed to BackgroundExecutor
 * rather than done in the callback.
 */
package app.browse.map;

import android.location.Location;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.velbevik.view.browse.map.BaseGuideBrowserMapActivity;

import downloads.DownloadEvent;

import entities.MapPoint;

import events.ActionEvent;

import helpers.StringUtils;

import holders.ValueHolder;

import java.util.List;

import location.LocationRequester;

import maptasks.MapRefreshTask;

import markers.MarkerSelectionTask;

import org.maplibre.android.location.s_2;

import pager.PoiPagerAdapter;

import state.ActionState;

import tasks.BackgroundExecutor;

import ui.ViewUtils;

public final class MapChangeObserver implements Observer {

    /**
     * Must match the type of value the observed data emits, because each branch casts it directly
     * and a mismatch throws ClassCastException.
     */
    public final int actionId;
    public final BaseGuideBrowserMapActivity activity;
    
    public MapChangeObserver(final BaseGuideBrowserMapActivity activity, final int actionId)
    {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object v) 
    {
        switch (actionId)
        {
            case 0:
                ActionState actionState = (ActionState) v;
                // Null states and states still in progress are ignored, so the refresh happens
                // once, after the action completes.
                if (actionState == null || actionState.inProgress) 
                {
                    return;
                }

                activity.refreshMap();
                activity.refreshData();
                break;
            case 1:
                Integer currentPosition = (Integer) v;
                if (activity.viewPager != null)
                {
                    PoiPagerAdapter itemAdapter = (PoiPagerAdapter) activity.viewPager.getAdapter();
                    List list = itemAdapter.listDiffer.getCurrentList();
                    s_2 mapComponent = activity.mapComponent;
                    // Negative positions, or an empty list, call the map component with -1 and
                    // start no selection task.
                    if (currentPosition < 0 || StringUtils.isEmpty(list)) 
                    {
                        mapComponent.b(-1);
                    } 
                    else 
                    {
                        // For a valid position, the marker is picked by a task on
                        // BackgroundExecutor rather than inline.
                        BackgroundExecutor.execute(new MarkerSelectionTask(list, currentPosition, mapComponent, 1));
                    }
                }
                
                break;
            case 2:
                ActionEvent action = (ActionEvent) v;
                
                if (activity.isFinishing()) 
                {
                    return;
                }
                
                if (action != null) {
                    // Only code 31, a location carried in the payload, is handled; every other
                    // code is dropped.
                    switch (action.code) 
                    {
                        default:
                            break;
                        case 31:
                            ValueHolder result = action.payload;
                            if (result != null) 
                            {
                                Location location = (Location) result.value;
                                if (activity.viewPager != null && activity.viewPager.getAdapter() != null) 
                                {
                                    Location oldLocation = activity.lastLocation;
                                    // Small moves are filtered out here. lastLocation only
                                    // advances on a significant move, so the next comparison is
                                    // against the last accepted point, not the last reported one.
                                    if (LocationRequester.hasMovedSignificantly(oldLocation, location, activity)) 
                                    {
                                        activity.lastLocation = location;
                                        // If the list is not sorted by "distance" (compared
                                        // case-insensitively) and location-driven refresh is off,
                                        // only the page in view is redrawn; otherwise resortItems
                                        // runs on the whole list.
                                        if (!"distance".equalsIgnoreCase(activity.sortType) && !activity.refreshOnLocationChange) 
                                        {
                                            RecyclerView.Adapter adapter = activity.adapter;
                                            ViewPager2 viewPager = activity.viewPager;
                                            if (adapter != null && viewPager != null) 
                                            {
                                                adapter.notifyItemChanged(viewPager.getCurrentItem());
                                            }
                                        } 
                                        else 
                                        {
                                            activity.resortItems();
                                        }
                                    }
                                }
                            }
                            break;
                    }
                }
                break;
            case 3:
                DownloadEvent docAction = (DownloadEvent) v;
                
                if (ViewUtils.isActivityDestroyed(activity) || docAction == null) 
                {
                    return;
                }

                final int action2 = docAction.type;
                // Type 1 refreshes the data and then the map, type 2 hands the event to a
                // TaskDispatcher, and any other type is ignored.
                if (action2 != 1) 
                {
                    if (action2 == 2) 
                    {
                        BackgroundExecutor.post(new TaskDispatcher(activity, docAction, 0));
                    }
                } 
                else 
                {
                    activity.refreshData();
                    // Checked again because refreshData runs in between, so the map task is not
                    // posted for an activity destroyed meanwhile.
                    if (!ViewUtils.isActivityDestroyed(activity)) 
                    {
                        BackgroundExecutor.post(new MapRefreshTask(activity, 0));
                    }
                }
                break;
            default:
                MapPoint newCenter = (MapPoint) v;
                
                if (activity.isFinishing()) 
                {
                    return;
                }
                // The new center is stored before the task starts, so a repeat of the same center
                // does not trigger another refresh.
                if (MapPoint.hasChanged(activity.mapCenter, newCenter)) 
                {
                    activity.mapCenter = newCenter;
                    BackgroundExecutor.execute(new MapRefreshTask(activity, 1));
                }
                break;
        }
    }

}
