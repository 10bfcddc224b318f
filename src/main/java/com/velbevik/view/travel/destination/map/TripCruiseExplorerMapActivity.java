/*
 * Shows a cruise map screen on top of BaseMapViewActivity, supplying its layout id, pager setup
 * and map fragment loading. onCreateValidate fetches the view model and observes marker selections
 * through markerListener. It also creates a MapController with mapListener and submits a
 * CruiseTask for cruiseId with the controller's CruiseLoader. loadMapFragment reads the cruise id
 * from the intent and passes it to the fragment. onDestroy unregisters each listener from its
 * source before nulling it.
 */
package com.velbevik.view.travel.destination.map;


import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import paging.PageChangeCallback;

import com.velbevik.view.map.BaseMapViewActivity;
import com.velbevik.view.travel.destination.TripEntryActivity;
import com.tripmasters.guides.R;

import cruisetasks.CruiseTask;

import executors.BackgroundExecutor;

import utils.DistanceUtils;

import app.screen.ActionHandler;

import markers.MarkerLiveData;
import markers.MarkerSelector;

import mapping.MapListener;

import compat.ResourceColors;

import adapters.CruisePagerAdapter;

import maps.CruiseLoader;
import maps.MapController;

import screens.CruiseListFragment;
import screens.CruiseMapFragment;

import ui.ViewUtils;

import viewmodels.CruiseViewModel;

public class TripCruiseExplorerMapActivity extends BaseMapViewActivity {
    public static final int DEFAULT_MODE = 0;
    public PageChangeCallback listener = new PageChangeCallback(this, 6);
    public ActionHandler actionHandler = new ActionHandler(this, 24);
    public MarkerSelector presenter;
    public ViewPager2 viewPager;
    public MapController mapController;
    public CruisePagerAdapter pagerAdapter;
    public CruiseViewModel viewModel;
    /**
     * Two separate listeners: markerListener observes the MarkerSelector and mapListener is given
     * to MapController, and each is removed from its own source in onDestroy.
     */
    public MapListener markerListener = new MapListener(this, 0);
    public MapListener mapListener = new MapListener(this, 1);
    public int mainColor;

    /**
     * Set from the ZTIDES_ZCRUISEID extra in loadMapFragment, -1 when the extra is missing, and 0
     * until that method runs.
     */
    public int cruiseId;

    @Override
    public final void onCreateValidate(Bundle savedInstanceState) {
        super.onCreateValidate(savedInstanceState);

        mainColor = ResourceColors.getColor(getApplicationContext(), R.color.mainColor);

        viewModel = (CruiseViewModel) ViewUtils.get(CruiseViewModel.class, this);

        MapListener mapListener = this.markerListener;
        MarkerSelector markerSelector = (MarkerSelector) ViewUtils.get(MarkerSelector.class, this);
        ((MarkerLiveData) markerSelector.liveData).observe(this, mapListener);

        presenter = markerSelector;

        mapController = MapController.create(this.mapListener, this);

        // getData(false) is cast to CruiseLoader and passed to the CruiseTask.
        final CruiseLoader cruiseLoader = (CruiseLoader) mapController.getData(false);

        // cruiseId is assigned only in loadMapFragment, so the value submitted here is 0 unless
        // that method has already run.
        int cruiseId = this.cruiseId;
        BackgroundExecutor.submit(new CruiseTask(cruiseId, 9, cruiseLoader));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        actionHandler = null;
        // The callback is unregistered and the adapter detached before the pager reference is
        // dropped.
        ViewPager2 viewPager = this.viewPager;
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(listener);
            viewPager.setAdapter(null);
            this.viewPager = null;
        }
        pagerAdapter = null;
        listener = null;

        MapController mapController = this.mapController;
        if (mapController != null) {
            mapController.removeObserver(mapListener);
            this.mapController = null;
        }
        mapListener = null;

        MarkerSelector markerSelector = this.presenter;
        if (markerSelector != null) {
            MapListener m = markerListener;
            markerSelector.removeObserver(m);
            this.presenter = null;
        }
        markerListener = null;
        viewModel = null;
    }

    @Override
    public final void backButton() {
        TripEntryActivity.launch(this, true, false);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.trip_map_activity;
    }

    @Override
    public final void setupViewPager() {
        // The pager becomes visible only here; its adapter uses the activity's fragment manager
        // and lifecycle.
        ViewPager2 viewPager = findViewById(R.id.horzListView1);
        viewPager.setVisibility(View.VISIBLE);
        this.viewPager = viewPager;

        CruisePagerAdapter pagerAdapter = new CruisePagerAdapter(getSupportFragmentManager(), getLifecycle());
        this.pagerAdapter = pagerAdapter;
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void loadMapFragment() {
        // A fragment already tagged CURRENT_FRAGMENT_MAP is reused, for example after recreation;
        // otherwise a map or list fragment is chosen by DistanceUtils.isSupported.
        Fragment tmpFragment = getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT_MAP");
        if (tmpFragment == null) {
            tmpFragment = (DistanceUtils.isSupported(getApplicationContext())) ? new CruiseMapFragment() : new CruiseListFragment();
        }

        Intent intent = getIntent();
        if (intent != null) {
            cruiseId = intent.getIntExtra("ZTIDES_ZCRUISEID", -1);
            // Only positive ids become fragment arguments; for -1 the fragment gets no arguments
            // from here.
            if (cruiseId > 0) {
                Bundle arguments = new Bundle();
                arguments.putInt("ZTIDES_ZCRUISEID", cruiseId);
                tmpFragment.setArguments(arguments);
            }
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // An already added fragment is shown; a new one is added to map_fragment_container under
        // the tag, so the lookup above finds it next time.
        if (tmpFragment.isAdded()) {
            fragmentTransaction.show(tmpFragment);
        } else {
            fragmentTransaction.add(R.id.map_fragment_container, tmpFragment, "CURRENT_FRAGMENT_MAP");
        }
        fragmentTransaction.commit();
        // Running pending transactions applies the commit at once, so the fragment is attached
        // when this method returns.
        getSupportFragmentManager().executePendingTransactions();
    }

}
