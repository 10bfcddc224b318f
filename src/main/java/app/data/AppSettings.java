package app.data;

import android.content.Context;

/** The handle of the app's database (yc.AppSettings opens it) for the trip's helpers. */
public final class AppSettings extends QueryBuilder {
    public final Context context;

    private AppSettings(Context context) {
        super(yc.AppSettings.open(context));
        this.context = context.getApplicationContext();
    }

    public static AppSettings forContext(Context context) {
        return new AppSettings(context);
    }
}
