package couponevents;

import java.util.List;

import com.velbevik.view.poi.items.pager.PoiCouponPagerFragment;

import couponlists.CouponListCallback;
import pageritems.PoiItem;

/** Hears the coupons that a CouponHelper loaded, by kind: 8 shows them in the coupon pager, 9 in the
 * places' pager (its coupon mode). */
public final class CouponCallback {
    public final Object target;
    public final int kind;

    public CouponCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void onLoaded(List<PoiItem> items) {
        if (kind == 9) {
            com.velbevik.view.poi.items.pager.PoiPagerFragment fragment = (com.velbevik.view.poi.items.pager.PoiPagerFragment) target;
            if (fragment.pagerAdapter != null) {
                fragment.pagerAdapter.submitList(items, new poilists.PoiListCallback(fragment, items, 7));
            }
        }
        if (kind == 8) {
            PoiCouponPagerFragment fragment = (PoiCouponPagerFragment) target;
            if (fragment.adapter != null) {
                fragment.adapter.submitList(items, new CouponListCallback(fragment, 24));
            }
        }
    }
}
