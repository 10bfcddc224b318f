package airport;

import android.content.Context;

import airportinfo.AirportInfo;

/** A view of an airport (a flight's departure or arrival) that shows the airport's map region and gate. */
public abstract class AirportHolder {
    public final Context context;

    protected AirportHolder(Context context) {
        this.context = context;
    }

    /** The airport's region and gate, found off the main thread. */
    public abstract void onResult(AirportInfo info);
}
