package expenses;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import org.json.JSONArray;
import org.json.JSONObject;
import progress.ProgressCallback;
import settings.AppSettings;

/** The expenses of a trip in ZEXPENSE, as the travel API lists them. */
public final class ExpenseStore {
    private ExpenseStore() {
    }

    /**
     * Replaces the user's expenses of the trip with those of the answer ({"expenses": [{id,
     * image_url, image_file_name, local_id}, ...]}); false when the database refused them.
     */
    public static boolean saveAll(int userId, int tripId, JSONObject answer, ProgressCallback progress, Context context) {
        JSONArray expenses = answer.optJSONArray("expenses");
        int count = expenses == null ? 0 : expenses.length();
        SQLiteDatabase db = AppSettings.getInstance(context).getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("ZEXPENSE", "ZVOYAGEID = ? AND ZUSERID = ?", new String[]{String.valueOf(tripId), String.valueOf(userId)});
            for (int i = 0; i < count; i++) {
                JSONObject expense = expenses.optJSONObject(i);
                if (expense == null) {
                    continue;
                }
                ContentValues row = new ContentValues();
                row.put("ZIDMTRIP", expense.optInt("id"));
                row.put("ZLOCALID", expense.optString("local_id", null));
                row.put("ZVOYAGEID", tripId);
                row.put("ZUSERID", userId);
                row.put("ZIMAGEURL", expense.optString("image_url", null));
                row.put("ZIMAGEFILENAME", expense.optString("image_file_name", null));
                if (db.insert("ZEXPENSE", null, row) == -1) {
                    return false;
                }
                progress.onProgress(i + 1, count);
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }
}
