/*
 * Shows the trip menu as a RecyclerView list, fed by the MenuLiveData that MenuProvider returns
 * and watched by a MenuObserver bound to this activity. Location permission and services go
 * through LocationPermissionFlow: the three dialog buttons forward to it, and onRefresh asks it
 * for a services check. Location callbacks carrying token 726 drive a waiting indicator and start
 * a NearbyTask with the coordinates. Choosing a journal stores it as active and, on phones, opens
 * the journal screen. onDestroy cancels pending work and nulls each field.
 */
package com.velbevik.view.travel.menu.floating;

import android.location.Location;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import adapters.TripMenuAdapter;

import app.helpers.AppHelper;
import app.location.LocationPermissionFlow;
import app.screen.ActionHandler;
import app.transport.LocationCallback;

import com.velbevik.view.BaseActivity;
import com.velbevik.view.journal.GuideTripJournalTravelActivity;
import com.tripmasters.guides.R;

import executor.BackgroundExecutor;

import flight.FlightInfo;

import images.ImageLoadCallback;

import journal.JournalSelectionListener;

import menu.EventHandler;
import menu.MenuLiveData;
import menu.MenuPresenter;
import menu.MenuProvider;

import navigation.NavigationHelper;

import nearby.NearbyTask;

import observers.MenuObserver;

import refresh.RefreshListener;

import store.JournalStore;

import tripmenu.TripMenuHelper;

import views.ViewUtils;

import waiting.LocationWaiter;

public class TripMenuActivity extends BaseActivity implements RefreshListener, JournalSelectionListener {

	public TripMenuAdapter adapter;

	public MenuPresenter menuPresenter;
	public LocationPermissionFlow locationHelper;

	public TripMenuHelper tripMenuHelper;

	public RecyclerView recyclerView;

	/**
	 * Created with the activity so it already exists when the adapter receives it in
	 * onCreateValidate.
	 */
	public EventHandler eventHandler = new EventHandler(this);

	@Override
	public final void onCreateValidate(Bundle savedInstanceState) {
		super.onCreateValidate(savedInstanceState);
		setContentView(R.layout.travel_menu_activity);
		// The presenter must exist before its actionHandler gets the image callback on the next
		// line.
		menuPresenter = new MenuPresenter(this, this);
		((ActionHandler) menuPresenter.actionHandler).setImageCallBack2(new ImageLoadCallback(this, 6));
		tripMenuHelper = new TripMenuHelper(this);
		recyclerView = findViewById(R.id.recyclerViewList);
		AppHelper.setupRecyclerView(recyclerView, false, 4,getApplicationContext());
		adapter = new TripMenuAdapter(eventHandler, 13);
		recyclerView.setAdapter(adapter);
		locationHelper = new LocationPermissionFlow(60
				, 2460000, false, new LocationCallback(this, 14), this);
		MenuProvider menuProvider =
				ViewUtils.getService(MenuProvider.class, this);
		final MenuObserver menuObserver = new MenuObserver(this, 22);
		((MenuLiveData) menuProvider
				.getLiveData(true)).observe(this, menuObserver);
	}

	@Override
	public final void onRefresh() {
		LocationPermissionFlow.requestServicesCheck(locationHelper, this);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		eventHandler = null;
		// Each null check covers a field that was never set or was already cleared.
		if (null != adapter) {
			adapter.loader.cancel(null, null);
			adapter = null;
		}
		if (null != recyclerView) {
            // Detaching the adapter makes the list drop its reference before the field is cleared.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
		if (null != menuPresenter) {
			// The presenter's pending task is cast to FlightInfo and is cancelled and cleared
			// before the presenter itself is dropped.
			final FlightInfo waitingTask = (FlightInfo) menuPresenter.waitingTask;
			if (waitingTask != null) {
				waitingTask.cancel();
				menuPresenter.waitingTask = null;
			}
			menuPresenter = null;
		}
		if (null != tripMenuHelper) {
			// The helper's controller is released and its listener cleared, so the helper keeps no
			// reference back to this activity.
			tripMenuHelper.controller.release();
			tripMenuHelper.listener = null;
			tripMenuHelper = null;
		}

		LocationPermissionFlow.release(locationHelper);
		locationHelper = null;
	}
	@Override
	public final void backButton() {
		finish();
	}

	@Override
	public final void onLocationReceived(int callBackToken, Location location) {
		super.onLocationReceived(callBackToken, location);
		// Only token 726 starts a nearby search; other tokens reach only the base class, and for
		// 726 the location must be non-null.
		if (callBackToken == 726) {
			final double lat = location.getLatitude();
			final double lng = location.getLongitude();
			BackgroundExecutor.executeAsync(new NearbyTask(this, lat, lng));
		}
	}

	@Override
	public final void onLocationWaitingEnd(int callBackToken) {
		super.onLocationWaitingEnd(callBackToken);
		if (callBackToken == 726) {
			// The indicator started in onLocationWaitingStart for the same token is ended here.
			LocationWaiter.endWaiting(this);
		}
	}

	@Override
	public final void onLocationWaitingStart(int callBackToken) {
		super.onLocationWaitingStart(callBackToken);
		if (callBackToken == 726) {
			LocationWaiter.startWaiting(59600, this);
		}
	}

	@Override
	public final void onNegativeBtnClick(int requestCode, String callBackToken, Object extra) {
		super.onNegativeBtnClick(requestCode, callBackToken, extra);
		LocationPermissionFlow.dispatchResult(requestCode, this, locationHelper);
	}

	@Override
	public final void onNeutralBtnClick(int requestCode, String callBackToken, Object extra) {
		super.onNeutralBtnClick(requestCode, callBackToken, extra);
		LocationPermissionFlow.recordDeclined(requestCode, this, locationHelper);
	}

	@Override
	public final void onPositiveBtnClick(int requestCode, String callBackToken, Object extra) {
		super.onPositiveBtnClick(requestCode, callBackToken, extra);
		LocationPermissionFlow.dispatchRequest(requestCode, this, locationHelper);
	}

	@Override
	public final void onJournalSelected(String journalId, boolean showMap) {
		// The journal is saved before the tablet check, so tablets record the choice too but stay
		// on this screen.
		JournalStore.setActiveJournal(journalId, getDb());
		if (ViewUtils.isTablet(this)) {
			return;
		}
		NavigationHelper.startActivity(this, GuideTripJournalTravelActivity.class, false);
	}
}
