/*
 * Refreshes app settings only when the stored has_tk_on flag is true. Cancel clears two futures
 * that the job exposes as public fields.
 */
package app.scheduler;

import android.content.Context;

import df.BackgroundExecutor;
import ef.SettingsStore;
import yc.AppSettings;

import java.util.concurrent.Future;

public final class TokenJob extends Job {

    @Override
    public final void cancel() {
        // Each future is nulled after its cancel call, so a second cancel passes null to
        // BackgroundExecutor.cancel.
        BackgroundExecutor.cancel(this.pendingFuture);
        this.pendingFuture = null;
        BackgroundExecutor.cancel(this.secondaryFuture);
        this.secondaryFuture = null;
    }

    @Override
    public final void run(final Context ctx) {
        // A missing key reads as false, so the refresh is skipped until the flag is stored as
        // true.
        if (!SettingsStore.getInstance(ctx).getBoolean("has_tk_on", false)) {
            return;
        }
        AppSettings.refresh(ctx);
    }

    public Future pendingFuture;
    public Future secondaryFuture;
}
