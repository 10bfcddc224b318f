package com.velbevik.view.browse.map.guide;

import android.os.Bundle;

import app.browser.map.MapsforgeBrowserFragment;

import com.velbevik.view.browse.map.BaseGuideBrowserMapActivity;

import skmapfragment.MapDataSource;

/** The browser map of the whole guide, opened from the home screen. */
public class GuideBrowserMapActivity extends BaseGuideBrowserMapActivity implements MapDataSource {
    /** The map mode of this screen. */
    public static final int MAP_MODE = 0;

    /** The map (the Mapsforge browser map, under the tag that the map filter looks it up by). */
    @Override
    public void onCreateValidate(Bundle savedInstanceState) {
        super.onCreateValidate(savedInstanceState);
        if (getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT_MAP") == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MapsforgeBrowserFragment(), "CURRENT_FRAGMENT_MAP").commit();
        }
    }

    /** The guide has no subject of its own: the map shows that of the intent (mode_poi_dialog 124000, SUBJECT_ID_1). */
    @Override
    public Integer getSubjectId() {
        return null;
    }

    @Override
    public boolean isReady() {
        return adapter != null;
    }

    @Override
    public void onActionClicked() {
        refreshMap();
    }
}
