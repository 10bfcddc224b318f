package com.velbevik.view.browse.map.nearaccommodation;

import com.velbevik.view.browse.map.BaseGuideBrowserMapActivity;

/** The browser map of the places near the traveller's accommodation. */
public abstract class GuideBrowserMapNearMyAccommodationActivity extends BaseGuideBrowserMapActivity {
}
