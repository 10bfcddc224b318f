package navigation;

import android.app.Activity;

import launchers.ActivityLauncher;

/** Opens a screen of the app from another (launchers.ActivityLauncher does it). */
public final class Navigator {
    private Navigator() {
    }

    public static void open(Activity from, Class<? extends Activity> screen, boolean finishCurrent) {
        ActivityLauncher.start(from, screen, finishCurrent);
    }

    /** Shows the HTML page in the screen: a web view fills its content. */
    public static void open(Activity screen, String html) {
        if (screen == null || screen.isFinishing()) {
            return;
        }
        android.webkit.WebView view = new android.webkit.WebView(screen);
        view.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
        android.view.ViewGroup content = screen.findViewById(android.R.id.content);
        content.removeAllViews();
        content.addView(view, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
