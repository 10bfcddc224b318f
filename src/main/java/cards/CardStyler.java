package cards;

import android.database.Cursor;

import data.AppSettings;

/** The notice of a subject (route), shown on its places' check-in cards. */
public final class CardStyler {
    private CardStyler() {
    }

    public static String getNotice(int routeId, AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT ZNOTICE FROM ZSUBJECT WHERE ZIDMTRIP = ?", new String[] {String.valueOf(routeId)})) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * The sort of a subject's list: the one chosen for it before, else the trip's dates for dated
     * subjects within a trip (their own dates without one), else the name; the favourites (filter
     * mode 1) sort by name.
     */
    public static String resolveSort(int subjectId, boolean dateBased, model.MapPoint trip, int filterMode, AppSettings db) {
        String chosen = db.context.getSharedPreferences("browser_list", android.content.Context.MODE_PRIVATE)
                .getString("sort_" + subjectId, null);
        if (chosen != null) {
            return chosen;
        }
        if (filterMode == 1) {
            return "name";
        }
        return dateBased ? (trip != null ? "trip_dates" : "ac_date") : "name";
    }

    /** The display button's text and icon: to the list when the grid shows, to the grid otherwise. */
    public static void applyDisplayMode(android.widget.TextView text, android.widget.TextView icon, boolean gridMode, boolean animate) {
        if (text != null) {
            text.setText(gridMode ? com.tripmasters.guides.R.string.Display_list : com.tripmasters.guides.R.string.Display_grid);
        }
        if (icon != null) {
            icon.setText(gridMode ? "\u2630" : "\u25A6");
            if (animate) {
                icon.animate().rotationBy(180f).setDuration(200).start();
            }
        }
    }
}
