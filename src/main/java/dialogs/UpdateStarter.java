package dialogs;

import android.content.Context;

import tripactions.TripActions;

/** Readies a guide update before it is started. */
public final class UpdateStarter {
    private UpdateStarter() {
    }

    /** Marks the main trip as one to update (TripActions.prepareRefresh), so the update fetches it again. */
    public static void prepare(Context context) {
        TripActions.prepareRefresh(context);
    }
}
