/*
 * Serves two unrelated roles, chosen by constructor. As a ControllerTask it sends a player state
 * to a controller callback. As a success listener it passes a delivered Location to
 * LocationRequester. target and owner hold different types in each role, so each method works only
 * on an instance built by the matching constructor, or its casts fail.
 */
package app.dispatch2;

import android.location.Location;
import android.os.RemoteException;

import app.location.LocationRequester;
import app.maps.LocationLayer;

import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationResultListener implements ControllerTask, OnSuccessListener {

    public final boolean active;
    public final Object target;
    public final boolean forced;
    public final Object owner;

    public LocationResultListener(PlayerState mediaItem, boolean active, boolean forced,
                           ControllerInfo controllerInfo) {
        this.target = mediaItem;
        this.active = active;
        this.forced = forced;
        this.owner = controllerInfo;
    }

    public LocationResultListener(boolean timer, boolean cache, LocationLayer overlay,
                           androidx.lifecycle.LifecycleScreen owner) {
        this.active = timer;
        this.forced = cache;
        this.target = overlay;
        this.owner = owner;
    }

    @Override
    public void sendTo(ControllerCallback callback, int sequence) throws RemoteException {
        PlayerState mediaItem = (PlayerState) this.target;
        int id = ((ControllerInfo) this.owner).uid;
        // The uid passed along is the owning controller's, read from owner.
        callback.onPlayerStateChanged(sequence, mediaItem, this.active, this.forced, id);
    }

    @Override
    public void onSuccess(Object param) {
        LocationLayer overlay = (LocationLayer) this.target;
        androidx.lifecycle.LifecycleScreen lifecycleOwner = (androidx.lifecycle.LifecycleScreen) this.owner;
        Location location = (Location) param;
        // The third argument is always false here. active and forced carry the timer and cache
        // flags given to the second constructor.
        LocationRequester.handleLocation(location, this.active, false, this.forced, overlay, lifecycleOwner);
    }
}
