package host;

import androidx.fragment.app.FragmentActivity;

import callbacks.FragmentCallback;

/**
 * An activity that runs the place search: its forms register a callback for the places picked,
 * and it can turn the search input on and off.
 */
public interface PlacesHost {
    void addPlaceCallback(FragmentCallback callback);

    void removePlaceCallback(FragmentCallback callback);

    void setInputEnabled(boolean enabled);

    /** Opens the place search; the place picked comes back under the request code. */
    void startPlaceSearch(int requestCode);

    /** Registers the callback with the activity when it runs the place search; null otherwise. */
    static PlacesHost register(FragmentCallback callback, FragmentActivity activity) {
        if (!(activity instanceof PlacesHost)) {
            return null;
        }
        PlacesHost host = (PlacesHost) activity;
        host.addPlaceCallback(callback);
        return host;
    }
}
