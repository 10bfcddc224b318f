package app.base;

import android.location.Location;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.location.Lifecycle;
import dialogs.ConfirmDialogListener;
import receivers.LocationReceiver;

/**
 * Base of the trip's detail screens (shown as dialogs): they answer their dialogs' buttons, take
 * the location fixes that they ask for and the app's messages, and set up their location flows
 * when created (scheduleRefresh).
 */
public abstract class BaseDetailFragment extends DialogFragment implements ConfirmDialogListener, LocationReceiver {
    /** Request codes of the detail screens' flows; each flow takes the next free ten. */
    public static int eventCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, 0);
        scheduleRefresh();
    }

    /** Sets up what the screen needs before it shows (its launchers register now). */
    public void scheduleRefresh() {
    }

    /** What runs when the location that the screen needed is granted after all. */
    public abstract Lifecycle createRetryCallback();

    @Override
    public void onLocationReceived(int requestCode, Location location) {
    }

    /** A message of the app for this screen; app.messages types go on to onMessage. */
    public void onActionMessage(messages.ActionMessage message) {
        if (message instanceof app.messages.ActionMessage) {
            onMessage((app.messages.ActionMessage) message);
        }
    }

    public void onMessage(app.messages.ActionMessage message) {
    }

    @Override
    public void onPositiveBtnClick(int requestCode, String message, Object payload) {
    }

    @Override
    public void onNegativeBtnClick(int requestCode, String message, Object payload) {
    }

    @Override
    public void onNeutralBtnClick(int requestCode, String message, Object payload) {
    }
}
