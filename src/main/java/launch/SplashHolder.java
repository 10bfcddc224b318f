package launch;

import android.app.Activity;

/** The launcher screen that a link-session listener hands the link data of the app's start to. */
public final class SplashHolder {
    public final Activity activity;

    public SplashHolder(Activity activity) {
        this.activity = activity;
    }
}
