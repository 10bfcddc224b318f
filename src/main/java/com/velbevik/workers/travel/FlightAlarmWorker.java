package com.velbevik.workers.travel;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.tripmasters.guides.R;
import com.velbevik.workers.BaseWorker;

import java.util.concurrent.TimeUnit;

/**
 * Sets the check-in reminders of the main trip's flights: one a day before each flight to come,
 * titled with its flight number (input auto_verify: a run that the app started itself).
 */
public class FlightAlarmWorker extends BaseWorker {
    public FlightAlarmWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result runWork() {
        TripAlarms.schedule(new String[]{"Plane"}, TimeUnit.DAYS.toMillis(1), "flight_",
                (flight, context) -> context.getString(R.string.Check_in) + " " + flight.optString("flight_number"), appContext);
        return Result.success();
    }
}
