package agency;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import data.AppSettings;

/** The stored agency's card, read on a thread of its own; null when no agency is stored. */
public class AgencyLiveData extends LiveData<AgencyCard> {

    /** Reads the agency anew and publishes it. */
    public void load(AppSettings db) {
        executors.BackgroundExecutor.post(() -> postValue(read(db)));
    }

    public static AgencyCard read(AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT ZNAME, ZADDRESS, ZPHONE, ZEMAIL, ZWEBSITE, ZLOGO FROM ZAGENCY LIMIT 1", null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            AgencyCard card = new AgencyCard();
            card.name = cursor.getString(0);
            card.address = cursor.getString(1);
            card.phone = cursor.getString(2);
            card.mail = cursor.getString(3);
            card.website = cursor.getString(4);
            card.logoUrl = cursor.getString(5);
            return card;
        }
    }
}
