package journal;

import android.app.Activity;
import android.content.ContentValues;
import android.location.Location;
import android.net.Uri;

import java.time.OffsetDateTime;
import java.util.UUID;

/** An entry of a trip journal: a picture (type 1) with its place, date and text. */
public class JournalEntry {
    public String uuid;
    /** The local key of the journal that holds the entry. */
    public String journalKey;
    public int kind;
    public int typeId;
    public double latitude;
    public double longitude;
    public String placeName;
    public String country;
    public String city;
    public String address;
    public OffsetDateTime createdAt;
    public OffsetDateTime date;
    public String title;
    public int poiId;
    public String poiType;
    public String imageFileName;
    /** The database the entry is saved to. */
    public data.QueryBuilder db;

    /** An entry of that uuid (an entry that exists, whose picture is replaced). */
    public JournalEntry(int kind, String uuid) {
        this.kind = kind;
        this.uuid = uuid;
        this.imageFileName = uuid + ".jpg";
    }

    /** A new entry at a place of the guide, in the journal of that key. */
    public JournalEntry(model.RouteRow poi, int kind, String journalKey) {
        this(kind, UUID.randomUUID().toString());
        this.journalKey = journalKey;
        this.poiId = poi.idMtrip;
        this.poiType = "poi";
        this.latitude = poi.latitude;
        this.longitude = poi.longitude;
        this.placeName = poi.name;
        this.title = poi.name;
    }

    /** A new entry of a picked picture, in the journal of that key. */
    public JournalEntry(Uri uri, int kind, String journalKey, Activity activity) {
        this(kind, UUID.randomUUID().toString());
        this.journalKey = journalKey;
        this.db = data.AppSettings.getInstance(activity);
    }

    public void setLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public void setDate(OffsetDateTime date) {
        this.date = date;
    }

    /** Writes the entry (replacing the row of its uuid); answers the time it was saved. */
    public OffsetDateTime save() {
        OffsetDateTime now = OffsetDateTime.now();
        ContentValues values = new ContentValues();
        values.put("ZIDLOCAL", uuid);
        if (journalKey != null) {
            values.put("ZJOURNALIDLOCAL", journalKey);
        }
        values.put("ZTYPE", typeId);
        values.put("ZLATITUDE", latitude);
        values.put("ZLONGITUDE", longitude);
        values.put("ZPLACENAME", placeName);
        values.put("ZCOUNTRY", country);
        values.put("ZCITY", city);
        values.put("ZADDRESS", address);
        values.put("ZTITLE", title);
        values.put("ZPOI", poiId);
        values.put("ZPOITYPE", poiType);
        values.put("ZIMAGEFILENAME", imageFileName);
        values.put("ZCREATEDAT", createdAt == null ? null : createdAt.toString());
        values.put("ZDATE", date == null ? null : date.toString());
        values.put("ZUPDATEDAT", now.toEpochSecond());
        values.put("ZREMOVED", 0);
        values.put("ZUPLOADED", 0);
        if (db.update("ZJOURNALENTRY", "ZIDLOCAL=?", values, new String[]{uuid}) <= 0) {
            db.insert("ZJOURNALENTRY", values);
        }
        return now;
    }
}
