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
        // the trips' database (guide.sqlite), where the trip sync writes ZVOYAGE; the current voyage is the main one
        data.AppSettings db = data.AppSettings.getInstance(context);
        try (android.database.Cursor c = db.rawQuery("SELECT ZPUBLIC_URL FROM ZVOYAGE WHERE ZIDMTRIP = (SELECT ZVOYAGEID FROM ZTI_TRIPROLE_RELATION WHERE ZISMAIN = ? LIMIT 1) LIMIT 1",
                new String[]{"1"})) {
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

    /** The builder's text followed by the suffix. */
    public static String concat(StringBuilder builder, String text, String suffix) {
        return builder.append(text).append(suffix).toString();
    }

    /** The builder's text followed by the value and the suffix. */
    public static String concatValue(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    private static final java.util.concurrent.atomic.AtomicInteger MARKER_IDS = new java.util.concurrent.atomic.AtomicInteger(1000000);

    /**
     * The marker of a route's stop of that type (0 start, 1 end, else a stop) at the position, named
     * by its label: a disc of the style's colour (style 1: highlighted) with the label's first letter.
     * Each marker gets its own id.
     */
    public static app.model.MapData createMarker(int type, double latitude, double longitude, boolean selected, int style,
                                                 String label, Context context) {
        app.model.MapData marker = new app.model.MapData(MARKER_IDS.getAndIncrement(), latitude, longitude);
        marker.label = label;
        marker.selected = selected;
        int color = type == 0 ? 0xFF2E7D32 : type == 1 ? 0xFFC62828 : style == 1 ? 0xFFF9A825 : 0xFF1565C0;
        marker.image = com.velbevik.map.SKMapSurfaceViewIMap.createStopIcon(color,
                isEmpty(label) ? null : label.substring(0, 1).toUpperCase(java.util.Locale.ROOT));
        return marker;
    }

    /** A place's annotation of that id at the position, with its image (and an optional label). */
    public static app.model.MapData createAnnotation(int id, double latitude, double longitude, boolean selected, int index,
                                                     android.graphics.Bitmap image, String label) {
        app.model.MapData annotation = new app.model.MapData(id, latitude, longitude);
        annotation.selected = selected;
        annotation.index = index;
        annotation.image = image;
        annotation.label = label;
        return annotation;
    }

    /** The HTML text with its links in that colour (and the tags the handler reads), null for no text. */
    public static android.text.Spanned linkify(String html, int linkColor, android.text.Html.TagHandler tagHandler,
                                               android.content.res.Resources resources) {
        if (isEmpty(html)) {
            return null;
        }
        android.text.Spanned spanned = android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY, null, tagHandler);
        android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder(spanned);
        for (android.text.style.URLSpan link : text.getSpans(0, text.length(), android.text.style.URLSpan.class)) {
            text.setSpan(new android.text.style.ForegroundColorSpan(linkColor), text.getSpanStart(link), text.getSpanEnd(link),
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** A dimension resource that holds a plain number (a fraction, a percent). */
    public static float getFloatDimen(int dimenRes, Context context) {
        android.util.TypedValue value = new android.util.TypedValue();
        context.getResources().getValue(dimenRes, value, true);
        return value.getFloat();
    }

    /** The content URI under which the app's file provider shares the file. */
    public static android.net.Uri toContentUri(java.io.File file, Context context) {
        return common.StringUtils.getUriForFile(file, context);
    }
}
