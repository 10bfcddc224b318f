package places;

import android.content.ContentValues;
import android.content.Context;

import data.DownloadStore;
import data.TripDatabase;
import download.StoragePaths;

import java.io.File;

import org.json.JSONArray;

/** The search index of a guide's places (ZPLACEINDEX), made from the guide data's places.json. */
public final class PlaceIndex {
    private PlaceIndex() {
    }

    public static void rebuild(String filter, String sku, TripDatabase db, Context context) throws Exception {
        db.getWritableDatabase().delete("ZPLACEINDEX", "ZSKU = ?", new String[] {sku});
        File places = new File(StoragePaths.of(context).dirOf(sku, "guide"), "places.json");
        if (places.exists()) {
            JSONArray names = new JSONArray(utils.StringUtils.readFile(places.getPath()));
            for (int i = 0; i < names.length(); i++) {
                String name = names.getString(i);
                if (filter == null || name.contains(filter)) {
                    ContentValues cv = new ContentValues();
                    cv.put("ZSKU", sku);
                    cv.put("ZNAME", name);
                    db.getWritableDatabase().insert("ZPLACEINDEX", null, cv);
                }
            }
        }
        DownloadStore.get(context).record(sku, "places", null);
    }
}
