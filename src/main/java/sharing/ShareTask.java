package sharing;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import couponpager.CouponPageFragment;
import data.AppSettings;

/**
 * Shares an item of the guide through the apps that take text, by kind: 4 a place (ZPOI), by its
 * name. Run off the main thread; the share sheet opens on it.
 */
public final class ShareTask implements Runnable {
    public final FragmentActivity activity;
    public final int itemId;
    public final int kind;

    public ShareTask(FragmentActivity activity, int itemId, int kind) {
        this.activity = activity;
        this.itemId = itemId;
        this.kind = kind;
    }

    @Override
    public void run() {
        String text = CouponPageFragment.readName(itemId, AppSettings.getInstance(activity));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing() || activity.isDestroyed() || text.isEmpty()) {
                return;
            }
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(Intent.createChooser(send, null));
        });
    }
}
