/*
 * Base for scheduled jobs: each subclass supplies run, which gets a Context, and cancel.
 */
package app.scheduler;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public abstract class Job {

    static {
        TimeUnit.DAYS.toMillis(1L);
        TimeUnit.MINUTES.toMillis(5L);
    }

    public abstract void run(Context ctx);
    public abstract void cancel();

}
