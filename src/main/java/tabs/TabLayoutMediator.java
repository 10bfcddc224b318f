package tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Keeps a tab layout's tabs in step with a pager: one tab a page, named by the strategy; a tab
 * tapped selects its page, a page selected selects its tab.
 */
public final class TabLayoutMediator {
    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final TabConfigurationStrategy strategy;
    private RecyclerView.AdapterDataObserver observer;
    private ViewPager2.OnPageChangeCallback pageCallback;
    private TabLayout.OnTabSelectedListener tabListener;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.strategy = strategy;
    }

    public void attach() {
        observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                populate();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                populate();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                populate();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                populate();
            }
        };
        viewPager.getAdapter().registerAdapterDataObserver(observer);
        pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                }
            }
        };
        viewPager.registerOnPageChangeCallback(pageCallback);
        tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);
        populate();
    }

    public void detach() {
        if (observer != null) {
            viewPager.getAdapter().unregisterAdapterDataObserver(observer);
            viewPager.unregisterOnPageChangeCallback(pageCallback);
            tabLayout.removeOnTabSelectedListener(tabListener);
            observer = null;
        }
    }

    void populate() {
        tabLayout.removeAllTabs();
        for (int i = 0; i < viewPager.getAdapter().getItemCount(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            strategy.onConfigureTab(tab, i);
            tabLayout.addTab(tab, false);
        }
        TabLayout.Tab current = tabLayout.getTabAt(viewPager.getCurrentItem());
        if (current != null) {
            current.select();
        }
    }
}
