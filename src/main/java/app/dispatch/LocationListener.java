package app.dispatch;

import location.LocationResult;

/** Hears the locations that a location request delivers. */
public interface LocationListener {
    void onLocationChanged(LocationResult locationResult);
}
