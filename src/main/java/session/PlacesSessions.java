package session;

import callbacks.FragmentCallback;
import host.PlacesHost;

/** Ends a form's place session. */
public final class PlacesSessions {
    private PlacesSessions() {
    }

    public static void unregister(PlacesHost host, FragmentCallback callback) {
        if (host != null) {
            host.removePlaceCallback(callback);
        }
    }
}
