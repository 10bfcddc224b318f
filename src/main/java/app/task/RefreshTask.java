package app.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tripmasters.guides.R;
import com.velbevik.view.travel.notification.badge.BadgeNotificationTripViewFragment;

import data.AppSettings;
import views.ViewUtils;

/**
 * Background refreshes of a screen. 4: the guide update screen's date of the last update (its
 * lastUpdateTV); 20: the trip bell's message subscription.
 */
public final class RefreshTask implements Runnable {
    public final Object target;
    public final int mode;

    public RefreshTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 4) {
            Fragment fragment = (Fragment) target;
            Context context = fragment.getContext();
            if (context == null) {
                return;
            }
            CharSequence title = util.StringUtils.buildUpdateTitle(AppSettings.getInstance(context));
            new Handler(Looper.getMainLooper()).post(() -> {
                View view = fragment.getView();
                TextView lastUpdate = view == null ? null : view.findViewById(R.id.lastUpdateTV);
                if (!ViewUtils.isInactive(fragment) && lastUpdate != null) {
                    lastUpdate.setText(title);
                }
            });
        } else if (mode == 20) {
            BadgeNotificationTripViewFragment.callSuperSubscribeMessages((BadgeNotificationTripViewFragment) target);
        }
    }
}
