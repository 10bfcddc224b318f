package trips;

import org.json.JSONObject;

/** The signed-in traveller as the sign-in keeps it (id, first_name, last_name of util.LocaleHelper.getTraveler). */
public final class Repository extends UserAccount {
    public Repository(JSONObject traveler) {
        userId = traveler.optInt("id", -1);
        firstName = traveler.optString("first_name", "");
        lastName = traveler.optString("last_name", "");
    }
}
