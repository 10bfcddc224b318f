package com.velbevik.view.browse.map.onmyway;

import com.velbevik.view.browse.map.BaseGuideBrowserMapActivity;

/** The browser map of the places on the traveller's way. */
public abstract class GuideBrowserMapOnMyWayActivity extends BaseGuideBrowserMapActivity {
}
