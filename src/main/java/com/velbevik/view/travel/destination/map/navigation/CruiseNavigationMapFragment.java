/*
 * Map fragment behind both NavigationMapView and RoutingCallback. showRoutingFragment places one
 * child RoutingMapFragment under the tag CURRENT_FRAGMENT_MAP and gives it the host intent's KGE,
 * KGS and KRC extras. shouldShowRouting answers true whenever NavigationHelper says navigation is
 * not active. Button setup hands its work to BackgroundExecutor. Search hint, empty tag and
 * subtitle are empty strings, and the map activity class is ExplorerMapActivity.
 */
package com.velbevik.view.travel.destination.map.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.browse.map.TaskDispatcher;

import app.task.FetchTask;

import buttons.ButtonVisibilityHelper;

import com.velbevik.view.map.explorer.ExplorerMapActivity;
import com.tripmasters.guides.R;

import executor.BackgroundExecutor;

import fragments.RoutingCallback;

import mapview.NavigationMapView;

import navigation.NavigationHelper;

import prefs.LocaleUtils;

import presenters.MapPresenter;
import presenters.PresenterFragment;

import routing.RoutingMapFragment;

public class CruiseNavigationMapFragment extends PresenterFragment<MapPresenter>  implements NavigationMapView, RoutingCallback {

	@Override
	public final String getSearchHint() {
		return "";
	}

	@Override
	public final String getEmptyTag() {
		return "";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.map_ship_routing_fragment;
	}

	@Override
	public final void setupButtons() {
		// getView() must already exist, so this runs only after the view is created; the
		// display-option button is optional, while the search button is passed on whether or not
		// it was found.
		final View displayOptionMapBtn = getView().findViewById(R.id.displayOptionMapBtn);
		if (displayOptionMapBtn != null) {
			BackgroundExecutor.execute(new TaskDispatcher(this, displayOptionMapBtn,
					22));
		}
		final View searchBtn = getView().findViewById(R.id.searchBtn);
		final ButtonVisibilityHelper buttonVisibilityHelper = new ButtonVisibilityHelper(this, 6);
		BackgroundExecutor.executeWithCallback(new FetchTask(this,
				searchBtn, buttonVisibilityHelper, false, 21));
	}
	@Override
	public final String getSubtitle() {
		return "";
	}

	@Override
	public final Class getMapActivityClass() {
		return ExplorerMapActivity.class;
	}
	@Override
	public final boolean shouldShowRouting() {
		// Queries the child fragment manager, whereas the host activity's backButton passes its
		// own support manager to the same helper.
		return !NavigationHelper.isNavigationActive(getChildFragmentManager(),getActivity());
	}
	@Override
	public final void showRoutingFragment() {
		// Reusing the child found by tag keeps repeated calls from stacking map fragments; its
		// arguments are replaced on each call.
		Fragment mapFragment = getChildFragmentManager().findFragmentByTag("CURRENT_FRAGMENT_MAP");
		if (mapFragment == null) {
			mapFragment = new RoutingMapFragment();
		}
		Intent intent=getActivity().getIntent();
		Bundle args = new Bundle();
		args.putString("KGE",intent.getStringExtra("KGE"));
		args.putString("KGS",intent.getStringExtra("KGS"));
		// Missing string extras are stored as null, and a missing KRC is stored as -1.
		args.putInt("KRC", intent.getIntExtra("KRC", -1));
		mapFragment.setArguments(args);
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// An already added child is only shown again; a new one is added into
		// map_fragment_container under the tag that the lookup above searches for.
		if (mapFragment.isAdded())
			fragmentTransaction.show(mapFragment);
		else
		{
			fragmentTransaction.add(R.id.map_fragment_container, mapFragment, "CURRENT_FRAGMENT_MAP");
		}
		fragmentTransaction.commit();
		// Running pending transactions here makes the child present at once, so a tag lookup
		// straight after this call finds it.
		getChildFragmentManager().executePendingTransactions();
	}

	@Override
	public final String getPreferenceValue() {
		// Returns an empty string when nothing is stored under the preference key.
		return LocaleUtils.getPrefs(getContext()).getString(getPreferenceKey(), "");
	}
}
