package tripactions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import app.refresh.RefreshNotifier;

import com.velbevik.view.travel.trip.activity.TripActivity;

/**
 * The trip home hears the app's refresh codes (RefreshNotifier): 902, a booking imported or a trip
 * created from its "+", reloads its trips and guides from the server.
 */
public final class ReloadReceiver extends BroadcastReceiver {
    public final TripActivity activity;

    public ReloadReceiver(TripActivity activity) {
        this.activity = activity;
    }

    /** A receiver registered for the trip home, until its onDestroy unregisters it. */
    public static ReloadReceiver register(TripActivity activity) {
        ReloadReceiver receiver = new ReloadReceiver(activity);
        ContextCompat.registerReceiver(activity, receiver, new IntentFilter(RefreshNotifier.ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra(RefreshNotifier.EXTRA_CODE, 0) == 902 && !activity.isFinishing() && activity.swipeRefresh != null) {
            activity.loadData(true, false);
        }
    }
}
