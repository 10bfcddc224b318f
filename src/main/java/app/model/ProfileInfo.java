package app.model;

import android.database.Cursor;

import app.db.AppSettings;

/** The signed-in traveller's profile: its id and the agency's support contacts (JSON). */
public final class ProfileInfo {
    public int id;
    public String supportContacts;

    /** The stored profile, null when no one is signed in. */
    public static ProfileInfo load(AppSettings db) {
        try (Cursor c = db.rawQuery("SELECT ZIDMTRIP, ZSUPPORTCONTACTS FROM ZPROFILE LIMIT 1", null)) {
            if (c == null || !c.moveToFirst()) {
                return null;
            }
            ProfileInfo profile = new ProfileInfo();
            profile.id = c.getInt(0);
            profile.supportContacts = c.getString(1);
            return profile;
        }
    }
}
