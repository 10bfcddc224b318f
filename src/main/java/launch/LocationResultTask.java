package launch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tripmasters.guides.R;

import com.velbevik.view.travel.destination.TripEntryActivity;
import com.velbevik.view.travel.destination.map.navigation.CruiseNavigationMapActivity;

import geo.GeoPoint;

/**
 * Requests 741 (the remembered place) and 7472 (the ship) of the trip entry screen: with the
 * remembered point, opens the way from the position to it, in a maps app (741) or in the route to
 * the ship (7472, CruiseNavigationMapActivity: KGS the position, KGE the ship, as "latitude,longitude",
 * KRC the request); without one, or when the traveller already stands within 30 metres of it, says so
 * in the message bar.
 */
public final class LocationResultTask implements Runnable {
    public final TripEntryActivity activity;
    public final GeoPoint position;
    public final GeoPoint target;
    public final int requestCode;

    public LocationResultTask(TripEntryActivity activity, GeoPoint position, GeoPoint target, int requestCode) {
        this.activity = activity;
        this.position = position;
        this.target = target;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        float[] distance = new float[1];
        if (target != null) {
            Location.distanceBetween(position.latitude, position.longitude, target.latitude, target.longitude, distance);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            if (target == null || distance[0] < 30f) {
                activity.showSnackbar(R.string.Done);
                return;
            }
            if (requestCode == 7472) {
                activity.startActivity(new Intent(activity, CruiseNavigationMapActivity.class)
                        .putExtra("KGS", position.latitude + "," + position.longitude)
                        .putExtra("KGE", target.latitude + "," + target.longitude)
                        .putExtra("KRC", requestCode));
                return;
            }
            Uri uri = Uri.parse("geo:" + target.latitude + "," + target.longitude + "?q=" + target.latitude + "," + target.longitude);
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                activity.showSnackbar(R.string.An_error_has_occured__please_try_later);
            }
        });
    }
}
