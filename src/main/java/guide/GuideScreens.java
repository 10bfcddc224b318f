package guide;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import db.AppSettings;

/**
 * Opening a guide: the guide of a sku (or of a guide id) becomes the selected one, then the guide
 * screen (com.velbevik.view.guide.GuideActivity, started by name: it comes with the guide's
 * screens) opens on it with the extras that say what to show.
 */
public final class GuideScreens {
    public static final String GUIDE_SCREEN = "com.velbevik.view.guide.GuideActivity";

    private GuideScreens() {
    }

    /** Selects the guide of that sku; false when the device holds no such guide. */
    public static boolean selectBySku(String sku, AppSettings data) {
        try (Cursor c = data.rawQuery("SELECT ZIDMTRIP FROM ZGUIDE WHERE ZSKU = ? LIMIT 1", new String[]{sku})) {
            if (c == null || !c.moveToFirst()) {
                return false;
            }
            return select(c.getInt(0), data);
        }
    }

    /** Makes the guide of that id the selected one; false when there is no such guide. */
    public static boolean select(int guideId, AppSettings data) {
        ContentValues none = new ContentValues();
        none.put("ZISSELECTED", 0);
        ContentValues selected = new ContentValues();
        selected.put("ZISSELECTED", 1);
        data.database.beginTransaction();
        try {
            if (data.database.update("ZGUIDE", selected, "ZIDMTRIP = ?", new String[]{String.valueOf(guideId)}) == 0) {
                return false;
            }
            data.database.update("ZGUIDE", none, "ZIDMTRIP != ?", new String[]{String.valueOf(guideId)});
            data.database.setTransactionSuccessful();
            return true;
        } finally {
            data.database.endTransaction();
        }
    }

    /** The guide screen's intent for the trip, with the extras given (name, value pairs). */
    public static Intent guideIntent(FragmentActivity activity, int voyageId, Object... extras) {
        Intent intent = new Intent().setClassName(activity, GUIDE_SCREEN);
        intent.putExtra("VOYAGE_ID", voyageId);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) value);
            } else if (value != null) {
                intent.putExtra((String) extras[i], value.toString());
            }
        }
        return intent;
    }

    /** Starts the screen on the main thread while the activity is there. */
    public static void startOnMain(FragmentActivity activity, Intent intent) {
        activity.runOnUiThread(() -> {
            if (!core.ViewUtils.isClosing(activity)) {
                activity.startActivity(intent);
            }
        });
    }
}
