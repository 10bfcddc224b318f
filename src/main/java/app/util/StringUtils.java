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
}
