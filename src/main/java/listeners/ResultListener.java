package listeners;

import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.model.Place;

import app.place.PlaceAutocompleteDialog;
import placeresult.PlaceResultListener;

/**
 * Takes the result of a screen, by kind: 22 the place picked in the place search, which goes to
 * the screen that opened the search (its parent fragment, else its activity, when it takes places
 * for the search's request code) before the search closes.
 */
public final class ResultListener {
    public final Object target;
    public final int kind;

    public ResultListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onResult(Object result) {
        if (kind == 22) {
            PlaceAutocompleteDialog dialog = (PlaceAutocompleteDialog) target;
            if (!dialog.isAdded()) {
                return;
            }
            Fragment parent = dialog.getParentFragment();
            Object caller = parent instanceof PlaceResultListener ? parent : dialog.getActivity();
            if (caller instanceof PlaceResultListener && ((PlaceResultListener) caller).isPlacesRequest(dialog.facebookSession)) {
                ((PlaceResultListener) caller).onPlaceResult(dialog.facebookSession, (Place) result);
            }
            dialog.dismissAllowingStateLoss();
        }
    }
}
