package couponlists;

import android.view.View;

import com.velbevik.view.poi.items.pager.PoiCouponPagerFragment;

/**
 * Runs once the coupon pager's list is in place, by kind: 24 turns the pager to the page asked
 * (currentPosition) and shows the favourite button when there is a page.
 */
public final class CouponListCallback implements Runnable {
    public final PoiCouponPagerFragment fragment;
    public final int kind;

    public CouponListCallback(PoiCouponPagerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.pager == null || fragment.adapter == null || fragment.adapter.getItemCount() == 0) {
            return;
        }
        int position = Math.min(Math.max(fragment.currentPosition, 0), fragment.adapter.getItemCount() - 1);
        fragment.pager.setCurrentItem(position, false);
        if (fragment.favoriteBtn != null) {
            fragment.favoriteBtn.setVisibility(View.VISIBLE);
        }
    }
}
