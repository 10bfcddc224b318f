package trips;

import android.content.SharedPreferences;

/** The signed-in traveller as the preferences keep it (the id where common.LocaleHelper reads it, first_name, last_name). */
public final class Repository extends UserAccount {
    public Repository(SharedPreferences prefs) {
        userId = prefs.getInt(common.LocaleHelper.USER_ID, 0);
        firstName = prefs.getString("first_name", "");
        lastName = prefs.getString("last_name", "");
    }
}
