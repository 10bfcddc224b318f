/*
 * Hosts a screen whose map fragment is told to show a route as soon as the layout is set, and
 * cancels any notification whose id came in the launching intent. Back presses finish the activity
 * only when the map fragment is not asking to show routing and NavigationHelper reports navigation
 * active.
 */
package com.velbevik.view.travel.destination.map.navigation;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velbevik.view.BaseActivity;
import com.tripmasters.guides.R;

import common.StringUtils;

import fragments.RoutingCallback;

import mapview.NavigationMapView;

import navigation.NavigationHelper;

public class CruiseNavigationMapActivity  extends BaseActivity {
	@Override
	public final void backButton() {
		Fragment mapFragment = getSupportFragmentManager().findFragmentById(R.id.map_ex_routing_fragment);
		// The fragment under this id must implement RoutingCallback or the cast throws; a true
		// answer swallows the back press so the activity stays open.
		if (mapFragment != null && ((RoutingCallback) mapFragment).shouldShowRouting()) {
			return;
		}
		if (!NavigationHelper.isNavigationActive(getSupportFragmentManager(), this)) {
			return;
		}
		finish();
	}
	
	@Override
	public final void onCreateValidate(Bundle savedInstanceState) {
		super.onCreateValidate(savedInstanceState);
		setContentView(R.layout.map_view_route_to_ship_activity);
		// The layout's map part shows the route between the intent's two ends.
		((NavigationMapView) getSupportFragmentManager().findFragmentById(R.id.map_ex_routing_fragment)).showRoutingFragment();
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra reads as -1, so only an intent that carries NOTIFICATION_ID cancels
			// a notification, and that id is read a second time for the cancel.
			if (intent.getIntExtra("NOTIFICATION_ID", -1) != -1)
				StringUtils.cancelNotification(intent.getIntExtra("NOTIFICATION_ID", -1), getApplicationContext());
		}
	}

}
