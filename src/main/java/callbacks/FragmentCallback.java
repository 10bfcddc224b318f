package callbacks;

import com.google.android.libraries.places.api.model.Place;

import placeresult.PlaceResultListener;

/**
 * A form's callback for the places picked: it hands each place to the form (kind 7 the trip item
 * form, kind 14 the transport form) when the request code is the form's.
 */
public final class FragmentCallback implements PlaceResultListener {
    public final Object owner;
    public final int kind;

    public FragmentCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean isPlacesRequest(int placesRequestCode) {
        return owner instanceof PlaceResultListener && ((PlaceResultListener) owner).isPlacesRequest(placesRequestCode);
    }

    @Override
    public void onPlaceResult(int placesRequestCode, Place place) {
        if (place != null && isPlacesRequest(placesRequestCode)) {
            ((PlaceResultListener) owner).onPlaceResult(placesRequestCode, place);
        }
    }
}
