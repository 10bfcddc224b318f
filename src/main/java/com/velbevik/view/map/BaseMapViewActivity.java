package com.velbevik.view.map;

import android.os.Bundle;

import com.velbevik.view.BaseActivity;

import markers.MarkerSelector;

/**
 * Base of the map screens: a layout with a pager of places over a map (or a list where there is
 * no map), which the screen sets up in that order once its layout is shown.
 */
public abstract class BaseMapViewActivity extends BaseActivity {
    /** The selection of the map's markers, which the pager follows. */
    public MarkerSelector presenter;

    public abstract int getLayoutId();

    public abstract void setupViewPager();

    /** Adds the map (or the list) to the screen. */
    public abstract void loadMapFragment();

    @Override
    public void onCreateValidate(Bundle savedInstanceState) {
        super.onCreateValidate(savedInstanceState);
        setContentView(getLayoutId());
        setupViewPager();
        loadMapFragment();
    }
}
