package poipager;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import couponpager.CouponPagerAdapter;

/** The pages of the places' pager: one page a place, by its name, as the coupon pager shows them. */
public class PoiPagerAdapter extends CouponPagerAdapter {
    public PoiPagerAdapter(int mode, boolean fromSuggestion, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(mode, fromSuggestion, fragmentManager, lifecycle);
    }
}
