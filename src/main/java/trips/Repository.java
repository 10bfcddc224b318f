package trips;

import android.content.SharedPreferences;

/** The signed-in traveller as the preferences keep it (user_id, first_name, last_name). */
public final class Repository extends UserAccount {
    public Repository(SharedPreferences prefs) {
        userId = prefs.getInt("user_id", -1);
        firstName = prefs.getString("first_name", "");
        lastName = prefs.getString("last_name", "");
    }
}
