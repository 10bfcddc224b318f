/*
 * A fragment listing places near a given place. onCreate reads the place, the city place and
 * optional coordinates from its arguments. observeViewModel ties the ChangeObserver to the view
 * model's live data, and loadNearbyPois submits a background load that writes into that live data.
 * showNearbyPoiList opens the full list screen only when coordinates were given, and onDestroy
 * removes the observer and drops both references.
 */
package app.nearby;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.skobbler.ngx.SKCoordinate;

import geo.GeoPoint;

import listing.ListScreenLauncher;

import loaders.NearbyPoiLoadTask;

import nearbydata.NearbyLiveData;
import nearbydata.NearbyViewModel;

import observers.ChangeObserver;

import tasks.BackgroundExecutor;

import ui.ViewUtils;

import viewmodel.BaseViewModel;

public class NearbyPoiFragment extends BaseNearbyFragment<NearbyViewModel> {

    private static final String ID_POI_KEY_NEAR_BY = "ID_POI_KEY_NEAR_BY";
    private static final String ID_CITY_POI_KEY_NEAR_BY = "ID_CITY_POI_KEY_NEAR_BY";

    public int cityPoiId;
    public int poiId;
    public GeoPoint location;
    public ChangeObserver changeObserver = new ChangeObserver(this, 25);

    @Override
    public final boolean isBackHandled() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        if (arguments != null) {
            poiId = arguments.getInt(ID_POI_KEY_NEAR_BY);
            cityPoiId = arguments.getInt(ID_CITY_POI_KEY_NEAR_BY);
            // Coordinates are read only when the latitude key exists. Longitude is then read
            // without a check, and Bundle.getDouble returns 0.0 if it is absent.
            if (arguments.containsKey("com.velbevik.osm.views.latitude")) {
                location = new GeoPoint(arguments.getDouble("com.velbevik.osm.views.latitude"), arguments.getDouble("com.velbevik.osm.views.longitude"));
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The observer is removed from the view model before both references are cleared.
        if (viewModel != null) {
            ((NearbyViewModel) viewModel).removeObserver(changeObserver);
            viewModel = null;
        }
        changeObserver = null;

    }

    @Override
    public final androidx.lifecycle.ViewModel observeViewModel() {
        ChangeObserver observer = changeObserver;
        BaseViewModel viewModel = (NearbyViewModel) ViewUtils.getViewModel(NearbyViewModel.class, this);
        ((NearbyLiveData) viewModel.getLiveData(true)).observe(this, observer);
        return viewModel;
    }

    @Override
    public final void loadNearbyPois(androidx.lifecycle.ViewModel model) {
        BaseViewModel viewModel = (NearbyViewModel) model;
        NearbyLiveData liveData = (NearbyLiveData) viewModel.getLiveData(false);
        // The radius is the base class's nearbyDistance, and location is null when no coordinates
        // were passed.
        BackgroundExecutor.submit(new NearbyPoiLoadTask(liveData, poiId, cityPoiId, nearbyDistance, location));
    }

    @Override
    public final void showNearbyPoiList(int cityId, int countryId, int poiId, String title, boolean isLocationOnly) {

        SKCoordinate coordinate = location;
        if (coordinate != null) {
            int distance = nearbyDistance;
            // The poiId parameter shadows the field. The field value goes in as the nearby place
            // ID, while the parameter fills the earlier poiId slot.
            int nearbyPoiId = this.poiId;
            int cityPoiId = this.cityPoiId;

            FragmentManager fm = getChildFragmentManager();

            ListScreenLauncher.show(
                    ListScreenLauncher.create(141000, cityId, countryId, -1, -1, -1, isLocationOnly, poiId, coordinate.b, coordinate.a, distance, title, null, null, -1, -1, nearbyPoiId, cityPoiId,
                            true, false, false),
                    fm);
        }
    }
}
