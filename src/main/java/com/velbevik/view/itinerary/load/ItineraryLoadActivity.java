/*
 * Lists itineraries the user can load. onCreateValidate shows the loading indicator, hides the
 * empty view, and sets up swipe-to-refresh, the grid with its adapter and a refresh button. It
 * then observes the LoadViewModel's load result through loadListener. Each delivered result
 * reaches onLoaded, which posts a BackgroundTask carrying it. onDestroy releases the grid and
 * adapter, then removes loadListener from the same view model.
 */
package com.velbevik.view.itinerary.load;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import listeners.LoadListener;

import com.velbevik.view.BaseActivity;
import com.velbevik.view.component.list.StickyListHeadersRecyclerGridView;
import com.velbevik.view.component.waiting.DotProgressView;
import com.tripmasters.guides.R;

import listadapters.ItineraryAdapter;

import helpers.StringUtils;

import viewmodels.LoadViewModel;

import presenters.ItemClickListener;

import observers.ObserverUtils;

import app.helpers.AppHelper;

import handlers.ClickHandler;

import actions.RefreshHandler;

import app.task.BackgroundTask;

import itinerary.LoadResult;

import ui.ViewUtils;

import executors.BackgroundExecutor;

public class ItineraryLoadActivity extends BaseActivity implements ItemClickListener {
    public static final int DEFAULT_MODE = 0;
    public StickyListHeadersRecyclerGridView gridView;
    public ItineraryAdapter adapter;

    public SwipeRefreshLayout refreshLayout;
    public View emptyView;
    public DotProgressView loadingView;

    public LoadViewModel loader;
    public LoadListener loadListener = new LoadListener(this, 1);

    @Override
    public void backButton() {
        // Returns to the intent that opened this screen, if one was passed; always finishes.
        try {
            if (getIntent().hasExtra("KY_PARENT_INTENT")) {
                startActivity((Intent) getIntent().getParcelableExtra("KY_PARENT_INTENT"));
            }
        } catch (Exception e) {
            // Swallows any failure reading or starting the parent intent; the finally block still
            // runs, so finish is called on every path.
            return;
        } finally {
            finish();
        }
    }

    @Override
    public void onCreateValidate(final Bundle savedInstanceState) {
        super.onCreateValidate(savedInstanceState);

        setContentView(R.layout.itinerary_load_activity);

        loadingView = findViewById(R.id.loadingViewProgress);
        // Starts in the loading state with the empty placeholder hidden until a result arrives.
        loadingView.setVisibility(View.VISIBLE);
        emptyView = findViewById(R.id.emptyItineraryLoodLL);
        emptyView.setVisibility(View.GONE);

        final SwipeRefreshLayout layout = findViewById(R.id.swipeRefreshLayout);
        StringUtils.styleRefreshLayout(layout);
        refreshLayout = layout;
        // The pull distance needed to trigger a refresh is 128 dp, converted to pixels with the
        // current display metrics.
        layout.setDistanceToTriggerSync((int) StringUtils.dpToPx(128, getResources().getDisplayMetrics()));
        refreshLayout.setOnRefreshListener(new RefreshHandler(this, 8));

        gridView = findViewById(R.id.recyclerViewList);
        AppHelper.setupRecyclerView(gridView, false, 2, getApplicationContext());
        adapter = new ItineraryAdapter(this, 2);
        gridView.setAdapter(adapter);

        findViewById(R.id.refreshBtn).setOnClickListener(new ClickHandler(this, 23));

        // The load(true) result is observed with this activity as lifecycle owner, and the view
        // model is kept in loader so onDestroy can remove loadListener from it.
        final LoadViewModel viewModel = (LoadViewModel) ViewUtils.getViewModel(LoadViewModel.class, this);
        ((viewmodels.LoadResult) viewModel.load(true)).observe(this, loadListener);
        loader = viewModel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringUtils.releaseRecycler(gridView);
        gridView = null;

        StringUtils.releaseAdapter(adapter);
        adapter = null;


        refreshLayout = null;
        emptyView = null;
        loadingView = null;

        // Removes the observer before clearing both fields, since removal needs the original pair.
        ObserverUtils.removeObserver(loader, loadListener);
        loader = null;
        loadListener = null;
    }

    @Override
    public void onLoaded(Object object) {
        // Assumes the delivered object is an itinerary LoadResult; any other type throws
        // ClassCastException here.
        final LoadResult response = (LoadResult) object;
        BackgroundExecutor.post(new BackgroundTask(this, response, 17));
    }

}
