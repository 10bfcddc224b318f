package session;

import android.content.Context;

import prefs.LocaleUtils;

/** The guide that the traveller has open (its sku, in the preference CURRENT_GUIDE). */
public final class GuideSession {
    public static final String CURRENT_GUIDE = "CURRENT_GUIDE";
    private static GuideSession instance;
    /** The open guide's sku, read again by each getInstance. */
    public static String guideId;

    private GuideSession() {
    }

    public static synchronized GuideSession getInstance(Context context) {
        if (instance == null) {
            instance = new GuideSession();
        }
        guideId = LocaleUtils.getPrefs(context).getString(CURRENT_GUIDE, null);
        return instance;
    }
}
