package app.cabin;

import android.content.Context;

/** A cruise cabin category as shown: its code's words capitalised ("ocean_view" gives "Ocean View"). */
public final class CabinCategoryFormatter {
    private CabinCategoryFormatter() {
    }

    public static String format(Context context, String category) {
        if (category == null || category.trim().isEmpty()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (String word : category.trim().replace('_', ' ').split("\\s+")) {
            text.append(text.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase());
        }
        return text.toString();
    }
}
