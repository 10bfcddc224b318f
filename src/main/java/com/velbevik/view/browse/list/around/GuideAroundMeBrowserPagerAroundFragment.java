package com.velbevik.view.browse.list.around;

import browse.BrowserFragment;

/** The places around the user, by subject; with none around, it tells so and closes. */
public class GuideAroundMeBrowserPagerAroundFragment extends BrowserFragment {
}
