package helpers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

/** Opens links that tasks hand back. */
public final class LocationHelper {
    private LocationHelper() {
    }

    /** Shows the link in the app that views it (the browser for a web link); nothing without one. */
    public static void open(FragmentActivity activity, String link) {
        if (activity == null || link == null || link.isEmpty()) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
