package app.pager;

import androidx.fragment.app.FragmentActivity;

import com.velbevik.view.poi.items.pager.PoiPagerFragment;

/** Shares the place of a pager's page, as PoiPageTask does; built with its arguments in either order. */
public final class PoiFragmentTask implements Runnable {
    public final FragmentActivity activity;
    public final int poiId;
    public final PoiPagerFragment pagerFragment;

    public PoiFragmentTask(int poiId, FragmentActivity activity, PoiPagerFragment pagerFragment) {
        this.activity = activity;
        this.poiId = poiId;
        this.pagerFragment = pagerFragment;
    }

    public PoiFragmentTask(FragmentActivity activity, int poiId, PoiPagerFragment pagerFragment) {
        this(poiId, activity, pagerFragment);
    }

    @Override
    public void run() {
        PoiPageTask.share(activity, poiId);
    }
}
