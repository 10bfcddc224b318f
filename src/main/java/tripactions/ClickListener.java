package tripactions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velbevik.view.travel.destination.agency.GuideYourAgencyActivity;
import com.velbevik.view.travel.menu.floating.TripMenuActivity;
import com.velbevik.view.travel.trip.activity.TripActivity;

import ui.picker.SavedListDialog;

/**
 * The trip home's header buttons: kind 0 (settings) opens the trip menu, kind 1 (home) opens the
 * booking site in the browser, kind 2 (the agency block) the agency's screen, kind 3 (the booking
 * button) the list of the guide's pages.
 */
public final class ClickListener implements View.OnClickListener {
    /** The site that the home button opens (TripActivity shows the button for it). */
    public static final String HOME_URL = "https://www.travel-booking.example/?utm_source=app&utm_medium=apps&utm_campaign=guide-apps";

    public final TripActivity activity;
    public final int kind;

    public ClickListener(TripActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (activity.isFinishing()) {
            return;
        }
        if (kind == 0) {
            activity.startActivity(new Intent(activity, TripMenuActivity.class));
            return;
        }
        if (kind == 2) {
            activity.startActivity(new Intent(activity, GuideYourAgencyActivity.class));
            return;
        }
        if (kind == 3) {
            new SavedListDialog().show(activity.getSupportFragmentManager(), SavedListDialog.class.getName());
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HOME_URL)));
        } catch (ActivityNotFoundException ignored) {
            // no browser: the button does nothing
        }
    }
}
