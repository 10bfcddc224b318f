package app.util;

import android.content.Context;

import com.tripmasters.guides.R;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null and for "". */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The base address of the app's web pages (a setting: this machine's stub server). */
    public static String getWebBaseUrl(Context context) {
        return context.getString(R.string.web_base_url);
    }

    /** The public page of the traveller's current voyage, null when it has none. */
    public static String getTripPageUrl(Context context) {
        settings.AppSettings db = settings.AppSettings.getInstance(context);
        try (android.database.Cursor c = db.rawQuery("SELECT ZPUBLIC_URL FROM ZVOYAGE WHERE ZIDMTRIP = ? LIMIT 1",
                new String[]{String.valueOf(downloads.DownloadSettings.getCurrentVoyageId(db))})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public static float dpToPx(int dp, android.util.DisplayMetrics metrics) {
        return helpers.StringUtils.dpToPx(dp, metrics);
    }

    /** True only for a Boolean that is true (null is false). */
    public static boolean isTrue(Boolean value) {
        return common.StringUtils.isTrue(value);
    }

    /** The number in the text, 0 when there is none. */
    public static int parseInt(String text) {
        return utils.StringUtils.parseInt(text);
    }

    /** The non-empty parts of the text between the separators. */
    public static String[] splitToArray(String separator, String text) {
        return util.StringUtils.split(separator, text);
    }
}
