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
}
