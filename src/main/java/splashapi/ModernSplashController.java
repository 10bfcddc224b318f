package splashapi;

import android.app.Activity;
import android.window.SplashScreen;
import splash.SplashController;

/** The launch screen from API 31: the system's splash screen, removed as soon as it may go. */
public class ModernSplashController extends SplashController {
    public ModernSplashController(Activity activity) {
        super(activity);
    }

    @Override
    public void install() {
        super.install();
        SplashScreen splashScreen = activity.getSplashScreen();
        splashScreen.setOnExitAnimationListener(view -> view.remove());
    }
}
