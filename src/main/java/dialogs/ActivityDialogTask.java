package dialogs;

import androidx.fragment.app.FragmentActivity;

/**
 * A dialog that an activity opens from a background task, by kind. Kind 3 is the coupon pages'
 * activity dialog (PoiCouponPagerFragment.showActivityDialog); nothing in the app calls it, and
 * its dialog is not part of this code, so it opens nothing.
 */
public final class ActivityDialogTask implements Runnable {
    public ActivityDialogTask(int kind, FragmentActivity activity) {
    }

    @Override
    public void run() {
    }
}
