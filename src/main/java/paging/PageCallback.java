package paging;

import androidx.viewpager2.widget.ViewPager2;

import com.velbevik.view.poi.items.pager.PoiPagerFragment;
import com.velbevik.view.poi.items.pager.PoiCouponPagerFragment;

/**
 * Kind 8: a page of the places' pager was selected: it becomes the current position, and the
 * header takes the opening that the page's sheet had (closed when it has none yet). The other
 * kinds belong to the screens that use them.
 */
public final class PageCallback extends ViewPager2.OnPageChangeCallback {
    public final Object target;
    public final int kind;

    public PageCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        if (kind != 8) {
            return;
        }
        PoiPagerFragment fragment = (PoiPagerFragment) target;
        if (fragment.pagerAdapter == null || fragment.heightsByPosition == null) {
            return;
        }
        fragment.currentPosition = position;
        Object progress = fragment.heightsByPosition.get((int) fragment.pagerAdapter.getItemId(position));
        fragment.updateHeaderAlpha(progress instanceof Float ? (Float) progress : 0f);
    }
}
