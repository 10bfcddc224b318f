package splash;

import android.app.Activity;

/** The launch screen of the launcher activity, installed when it starts. */
public class SplashController {
    public final Activity activity;
    public boolean installed;

    public SplashController(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        installed = true;
    }
}
