package app.common;

import android.content.Context;

/** The home currency's formatting, cached until the currency changes. */
public final class DistanceUtils {
    private static DistanceUtils instance;
    public String cachedCurrencySymbol;
    public java.text.NumberFormat cachedCurrencyFormat;
    public java.util.Currency cachedCurrencyData;

    private DistanceUtils() {
    }

    public static synchronized DistanceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DistanceUtils();
        }
        return instance;
    }
}
