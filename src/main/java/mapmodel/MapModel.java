package mapmodel;

import android.database.Cursor;

import androidx.lifecycle.ViewModel;

import data.MapPoint;

/**
 * The trip map's model, shared by the screens of an activity: the itinerary's stops to draw (a
 * cursor that the map's loader posts) and the point selected.
 */
public class MapModel extends ViewModel {
    private final ModelBinding places = new ModelBinding();
    public MapPoint selectedPoint;
    /** The point that the activity's screens (a list, a pager) ask the map to show. */
    public final androidx.lifecycle.MutableLiveData<MapPoint> requestedPoint = new androidx.lifecycle.MutableLiveData<>();

    /** The places; with create, the binding is the one the loaders post to (it always is). */
    public ModelBinding getLiveData(boolean create) {
        return places;
    }

    public void setSelectedPoint(MapPoint point) {
        this.selectedPoint = point;
    }

    @Override
    protected void onCleared() {
        Cursor cursor = places.getValue();
        if (cursor != null) {
            cursor.close();
        }
    }
}
