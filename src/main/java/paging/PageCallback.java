package paging;

import androidx.viewpager2.widget.ViewPager2;

import com.velbevik.view.poi.items.pager.PoiCouponPagerFragment;

/** A place pager's page changes, by kind: 7 keeps the coupon pager's current page (currentPosition). */
public final class PageCallback extends ViewPager2.OnPageChangeCallback {
    public final Object target;
    public final int kind;

    public PageCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        if (kind == 7) {
            ((PoiCouponPagerFragment) target).currentPosition = position;
        }
    }
}
