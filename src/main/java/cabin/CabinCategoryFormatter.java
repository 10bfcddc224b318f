package cabin;

import android.content.Context;

/** The label of a flight's cabin class. */
public final class CabinCategoryFormatter {
    private CabinCategoryFormatter() {
    }

    public static String format(Context context, String category) {
        return app.cabin.CabinCategoryFormatter.format(context, category);
    }
}
