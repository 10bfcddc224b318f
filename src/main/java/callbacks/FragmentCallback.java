package callbacks;

import java.util.List;

import entries.JournalEntry;
import journal.JournalFragment;
import com.google.android.libraries.places.api.model.Place;
import placeresult.PlaceResultListener;

/**
 * Kind 24: the section of a row of the journal's list, the day of its entry (null for none). A
 * form's callback for the places picked: it hands each place to the form (kind 7 the trip item
 * form, kind 14 the transport form) when the request code is the form's.
 */
public final class FragmentCallback implements PlaceResultListener {
    public final Object fragment;
    public final int kind;

    public FragmentCallback(Object fragment, int kind) {
        this.fragment = fragment;
        this.owner = fragment;
        this.kind = kind;
    }

    public String sectionOf(int position) {
        if (kind != 24) {
            return null;
        }
        JournalFragment journal = (JournalFragment) fragment;
        if (journal.journalViewModel == null) {
            return null;
        }
        List<JournalEntry> entries = (List<JournalEntry>) journal.journalViewModel.getLiveData(false).getValue();
        if (entries == null || position < 0 || position >= entries.size()) {
            return null;
        }
        String date = entries.get(position).date;
        return date == null || date.length() < 10 ? date : date.substring(0, 10);
    }

    public final Object owner;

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
