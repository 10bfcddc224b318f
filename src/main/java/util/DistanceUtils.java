package util;

import android.content.Context;

/** Distances shown to the traveller, in the units of the device's locale. */
public final class DistanceUtils {
    private static DistanceUtils instance;

    public final Context context;
    /** The device's own language, the fallback of texts given by language. */
    public final String defaultLanguage = java.util.Locale.getDefault().getLanguage();

    private DistanceUtils(Context context) {
        this.context = context;
        enabled = context.getSystemService(Context.LOCATION_SERVICE) != null;
        String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        metric = !("US".equals(country) || "LR".equals(country) || "MM".equals(country) || "GB".equals(country));
    }

    public static synchronized DistanceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DistanceUtils(context.getApplicationContext());
        }
        return instance;
    }

    public static DistanceUtils get(Context context) {
        return getInstance(context);
    }

    /** Whether distances and routes can be worked out here: the device has a location service. */
    public final boolean enabled;

    /** Whether distances are in kilometres: all but the few countries that use miles. */
    public final boolean metric;
}
