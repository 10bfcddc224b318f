/*
 * Refreshes app settings when a stored boolean flag is set, and the flag checked depends on kind.
 * Both lookups default to false, so a missing key skips the refresh.
 */
package app.scheduler;

import android.content.Context;

import gf.LocaleUtils;
import yc.AppSettings;

public final class GeoJob extends Job {
    public final int kind;

    public GeoJob(final int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void cancel() {
        switch (kind) {

        }
    }

    @Override
    public final void run(final Context ctx) {
        switch (kind) {
            case 0:
                if (LocaleUtils.getInstance(ctx).getBoolean("IS_GEOFENCE_ACTIVATED", false)) {
                    AppSettings.refresh(ctx);
                }
                break;
            // Every kind other than 0, negative values included, checks this second flag.
            default:
                if (LocaleUtils.getInstance(ctx).getBoolean("m_user_geo_1_", false)) {
                    AppSettings.refresh(ctx);
                }
                break;
        }
    }

}
