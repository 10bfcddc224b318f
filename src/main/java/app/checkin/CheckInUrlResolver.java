package app.checkin;

import android.content.Context;
import android.content.res.Resources;

/** What the traveller's screen and account allow. */
public final class CheckInUrlResolver {
    private CheckInUrlResolver() {
    }

    /** A screen narrower than 600dp (a phone). */
    public static boolean isCompactLayout(Resources resources) {
        return resources.getConfiguration().smallestScreenWidthDp < 600;
    }

    /** Whether a traveller has signed in. */
    public static boolean isSignedIn(Context context) {
        return common.LocaleHelper.getUserId(context) != 0;
    }
}
