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

    /**
     * Signs a new account up with its e-mail alone (the server mails the confirmation). @return
     * the server's code (200 sent), -1 when the request failed.
     */
    public static Integer register(android.content.Context context, String email) {
        try {
            org.json.JSONObject body = new org.json.JSONObject().put("email", email);
            net.ApiResponse r = api.ApiClient.postWithBody("POST", app.download.ServerUrls.baseUrl + "/v1/travelers", null, body.toString(), true, System.getProperty("http.agent", "guides"));
            return r.status == 0 ? -1 : r.status;
        } catch (Exception e) {
            return -1;
        }
    }

    /** The account's sign-in information by e-mail: the code of app.cards.CardStyler's request. */
    public static Integer requestPasswordReset(android.content.Context context, String email) {
        return app.cards.CardStyler.requestPasswordReset(context, email);
    }

    /** An intent that shares the picture (through the app's file provider) with an optional text. */
    public static android.content.Intent buildShareIntent(android.content.Context context, java.io.File picture, String text) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(android.content.Intent.EXTRA_STREAM, common.StringUtils.getUriForFile(picture, context));
        if (text != null) {
            intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        }
        intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Lets the user choose the app that takes the intent. */
    public static void launch(android.content.Intent intent, android.app.Activity activity) {
        intents.CardStyler.startShareChooser(intent, activity);
    }
}
