package intents;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The intents of the app's alarms. */
public final class WeatherParser {
    private WeatherParser() {
    }

    /** An intent of the action for the receiver, with the voyage's id as VOYAGE_ID. */
    public static Intent createIntent(int voyageId, String action, Class<? extends BroadcastReceiver> receiver, Context context) {
        return new Intent(context, receiver).setAction(action).putExtra("VOYAGE_ID", voyageId);
    }
}
