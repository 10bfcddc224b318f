package app.tripentry;

import com.velbevik.view.travel.destination.TripEntryActivity;

/** The trip screen that a row of the trip's list belongs to. */
public final class TripHolder {
    public TripEntryActivity activity;
}
