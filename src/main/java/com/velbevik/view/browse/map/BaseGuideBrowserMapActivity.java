package com.velbevik.view.browse.map;

import androidx.recyclerview.widget.RecyclerView;

import calendar.DateSetListener;

import com.velbevik.view.BaseActivity;

import entities.MapFilterState;

import java.time.OffsetDateTime;

/**
 * The guide browser's map screen: the places of a city around a point, a day or the traveller,
 * with their cards in a list. Its subclasses are the screens near the accommodation and on the
 * way.
 */
public abstract class BaseGuideBrowserMapActivity extends BaseActivity implements DateSetListener {

    /** The day / my-location switch; null when the screen has none. */
    public MapFilterState switchControl;
    public OffsetDateTime selectedDate;
    public int cityId;
    public int poiId;
    public int segmentId;
    public String sortType;
    /** The places' cards; null until they are loaded. */
    public RecyclerView.Adapter adapter;
    /** The trip whose city, guide and destination the screen shows; its pager of cards and the page to come back to. */
    public app.model.MapPoint currentTrip;
    public androidx.viewpager2.widget.ViewPager2 viewPager;
    public int currentPage;

    /** The app's database. */
    public data.AppSettings getDb() {
        return data.AppSettings.getInstance(this);
    }

    /** The route that the map filter picked, and the map mode it was picked in. */
    public int routeId;
    public String routeName;
    public int mapMode;

    /** Shows the route picked: the map loads its places again with it. */
    public void showRoute(int routeId, String routeName, int mapMode) {
        this.routeId = routeId;
        this.routeName = routeName;
        this.mapMode = mapMode;
        refreshMap();
    }

    /** Whether the screen has what a click on its actions needs. */
    public abstract boolean isReady();

    /** The screen's own action button. */
    public abstract void onActionClicked();

    @Override
    public void onDateSet(OffsetDateTime date) {
        selectedDate = date;
    }

    /** The map component that selects the marker of the card on screen. */
    public org.maplibre.android.location.s_2 mapComponent;

    /** The last location that counted as a move, and the map's centre. */
    public android.location.Location lastLocation;

    public entities.MapPoint mapCenter;

    /** Whether the cards are sorted anew on every significant move. */
    public boolean refreshOnLocationChange;

    /** Shows the map's markers anew: each browser map of the screen loads its places again. */
    public void refreshMap() {
        for (androidx.fragment.app.Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof mapfragment.BaseMapFragment && fragment.getView() != null) {
                ((mapfragment.BaseMapFragment<?, ?>) fragment).refresh(false);
            }
        }
    }

    /** Loads the places anew: the cards are bound again. */
    public void refreshData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Sorts the cards anew (after a move, when sorted by distance). */
    public void resortItems() {
        refreshData();
    }
}
