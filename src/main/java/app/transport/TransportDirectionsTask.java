package app.transport;

import java.time.OffsetDateTime;

import journal.NotesListener;

/** Background work of the trip's screens, by kind; kind 8 hands an edited note to its keeper. */
public final class TransportDirectionsTask implements Runnable {
    public final Object target;
    public final String data;
    public final OffsetDateTime dateTime;
    public final String text;
    public final int kind;
    public final android.view.View rideButton;
    public final org.json.JSONObject airport;

    public TransportDirectionsTask(NotesListener listener, String data, OffsetDateTime dateTime, String text, int kind) {
        this.target = listener;
        this.data = data;
        this.dateTime = dateTime;
        this.text = text;
        this.kind = kind;
        this.rideButton = null;
        this.airport = null;
    }

    /**
     * Kind 1: the ride button of a transport's screen (with the ride service's key) shows when the
     * departure airport has a place to go to; a tap asks for a ride there (request 740).
     */
    public TransportDirectionsTask(app.base.BaseDetailFragment owner, android.view.View rideButton, String serviceKey, org.json.JSONObject airport) {
        this.target = owner;
        this.data = serviceKey;
        this.dateTime = null;
        this.text = null;
        this.kind = 1;
        this.rideButton = rideButton;
        this.airport = airport;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                if (airport != null && app.maps.CoordinateUtils.isValid(airport.optDouble("latitude", -500), airport.optDouble("longitude", -500))) {
                    final app.base.BaseDetailFragment owner = (app.base.BaseDetailFragment) target;
                    rideButton.post(() -> {
                        rideButton.setVisibility(android.view.View.VISIBLE);
                        rideButton.setOnClickListener(v -> owner.createRetryCallback().onGranted());
                    });
                }
                return;
            case 8:
                ((NotesListener) target).saveNote(data, dateTime, text);
                return;
            default:
        }
    }
}
