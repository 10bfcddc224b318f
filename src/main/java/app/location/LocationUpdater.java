package app.location;

import android.content.Context;

/** The location work that a location worker runs (with the application's context). */
public interface LocationUpdater {
    void run(Context context);
}
