package listing;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import dialogs.BaseDialogFragment;

/**
 * Makes and shows the list screen of places (PoiListDialog). Its mode says what it lists: the
 * places near a point (MODE_NEARBY) or a subject's places (MODE_SUBJECT); the other values go
 * into its arguments for the screens that read them.
 */
public final class ListScreenLauncher {
    public static final int MODE_SUBJECT = 124000;
    public static final int MODE_NEARBY = 141000;

    private ListScreenLauncher() {
    }

    public static PoiListDialog create(int mode, int cityId, int countryId, int subjectId, int categoryId, int areaId,
                                       boolean isLocationOnly, int poiId, double latitude, double longitude, int distance,
                                       String title, String query, String sku, int dayNumber, int periodType,
                                       int nearbyPoiId, int cityPoiId, boolean sortByDistance, boolean showMap,
                                       boolean favoritesOnly) {
        Bundle args = new Bundle();
        args.putInt("mode_poi_dialog", mode);
        args.putInt("CITY_ID", cityId);
        args.putInt("COUNTRY_ID", countryId);
        args.putInt("SUBJECT_ID_1", subjectId);
        args.putInt("CATEGORY_ID", categoryId);
        args.putInt("AREA_ID", areaId);
        args.putBoolean("IS_LOCATION_ONLY", isLocationOnly);
        args.putInt("ID_POI_KEY", poiId);
        args.putDouble("LATITUDE", latitude);
        args.putDouble("LONGITUDE", longitude);
        args.putInt("DISTANCE", distance);
        args.putString("TITLE", title);
        args.putString("QUERY", query);
        args.putString("SKU", sku);
        args.putInt("KEY_DAY_NUMBER", dayNumber);
        args.putInt("KEY_PERIOD_TYPE", periodType);
        args.putInt("ID_POI_KEY_NEAR_BY", nearbyPoiId);
        args.putInt("ID_CITY_POI_KEY_NEAR_BY", cityPoiId);
        args.putBoolean("SORT_BY_DISTANCE", sortByDistance);
        args.putBoolean("SHOW_MAP", showMap);
        args.putBoolean("FAVORITES_ONLY", favoritesOnly);
        PoiListDialog screen = new PoiListDialog();
        screen.setArguments(args);
        return screen;
    }

    /** Shows the screen in place of the list screen already shown there. */
    public static void show(PoiListDialog screen, FragmentManager fm) {
        BaseDialogFragment.dismissExisting(fm, PoiListDialog.class.getName());
        screen.show(fm, PoiListDialog.class.getName());
    }
}
