package util;

import android.content.Context;

import java.util.Locale;

/** How the app shows measures: metric everywhere but in the US, Liberia and Myanmar. */
public final class DisplayConfig {
    public final boolean useMetric;

    private DisplayConfig(boolean useMetric) {
        this.useMetric = useMetric;
    }

    public static DisplayConfig from(Context context) {
        String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        return new DisplayConfig(!"US".equals(country) && !"LR".equals(country) && !"MM".equals(country));
    }
}
