package com.velbevik.view.browse.map.guide;

import com.velbevik.view.browse.map.BaseGuideBrowserMapActivity;

/** The browser map of the whole guide, opened from the home screen. */
public class GuideBrowserMapActivity extends BaseGuideBrowserMapActivity {
    /** The map mode of this screen. */
    public static final int MAP_MODE = 0;

    @Override
    public boolean isReady() {
        return adapter != null;
    }

    @Override
    public void onActionClicked() {
        refreshMap();
    }
}
