package couponpager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import pageritems.PoiItem;

/** The pages of the coupon pager: one CouponPageFragment a coupon. */
public class CouponPagerAdapter extends FragmentStateAdapter {
    public final int mode;
    public final boolean fromSuggestion;
    public final List<PoiItem> items = new ArrayList<>();

    public CouponPagerAdapter(int mode, boolean fromSuggestion, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.mode = mode;
        this.fromSuggestion = fromSuggestion;
    }

    /** Shows these coupons in place of the ones shown; then runs committed (if any). */
    public void submitList(List<PoiItem> list, Runnable committed) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
        if (committed != null) {
            committed.run();
        }
    }

    /** The coupon of this page; null out of range. */
    public PoiItem getItemAt(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public Fragment createFragment(int position) {
        PoiItem item = items.get(position);
        Bundle args = new Bundle();
        args.putInt("ID_POI_KEY", item.poiId);
        args.putInt("ID_M_POI_KEY", item.meetingPoiId);
        args.putInt("mode_poi_dialog", mode);
        CouponPageFragment page = new CouponPageFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).poiId;
    }

    @Override
    public boolean containsItem(long itemId) {
        for (PoiItem item : items) {
            if (item.poiId == itemId) {
                return true;
            }
        }
        return false;
    }
}
