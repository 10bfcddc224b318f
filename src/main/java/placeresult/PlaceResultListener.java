package placeresult;

import com.google.android.libraries.places.api.model.Place;

/** A screen that takes places picked by the place search, for its own request codes. */
public interface PlaceResultListener {
    boolean isPlacesRequest(int placesRequestCode);

    void onPlaceResult(int placesRequestCode, Place place);
}
