package com.velbevik.workers.travel;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.tripmasters.guides.R;
import com.velbevik.workers.BaseWorker;

import java.util.concurrent.TimeUnit;

/** Sets the reminders of the main trip's events (restaurants, meetings, activities): an hour before each one to come. */
public class EventVisitWorker extends BaseWorker {
    public EventVisitWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result runWork() {
        TripAlarms.schedule(new String[]{"restaurant", "meeting", "activity"}, TimeUnit.HOURS.toMillis(1), "event_",
                (event, context) -> {
                    String name = event.optString("name");
                    return name.isEmpty() ? context.getString(R.string.Event) : name;
                }, appContext);
        return Result.success();
    }
}
