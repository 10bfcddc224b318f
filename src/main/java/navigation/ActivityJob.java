package navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.tripmasters.guides.R;

import app.util.StringUtils;

/**
 * Kind 8: shares the trip by e-mail: a new mail holds the link of the current voyage's public
 * page, in the mail app that the user picks. Without a page there is nothing to share.
 */
public final class ActivityJob implements Runnable {
    public final int kind;
    public final FragmentActivity activity;

    public ActivityJob(int kind, FragmentActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind != 8) {
            return;
        }
        String url = StringUtils.getTripPageUrl(activity);
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Intent mail = new Intent(Intent.ACTION_SEND).setType("message/rfc822").putExtra(Intent.EXTRA_TEXT, url);
        Intent chooser = Intent.createChooser(mail, activity.getString(R.string.Share_by_email));
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                activity.startActivity(chooser);
            } catch (ActivityNotFoundException ignored) {
                // No mail app: nothing opens.
            }
        });
    }
}
