/*
 * Keeps all of the cruise map screen's setup and teardown but loads explorer fragments instead: an
 * existing CURRENT_FRAGMENT_MAP fragment is reused, otherwise DistanceUtils.isSupported chooses
 * between the map and list fragment. Unlike the parent, it reads no cruise id from the intent and
 * sets no fragment arguments, so cruiseId keeps its default of 0.
 */
package com.velbevik.view.travel.destination.map;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tripmasters.guides.R;

import utils.DistanceUtils;

import explorer.ExplorerListFragment;
import explorer.ExplorerMapFragment;

public class TripExplorerMapActivity extends TripCruiseExplorerMapActivity {

    @Override
    public final void loadMapFragment() {
        Fragment tmpFragment = getSupportFragmentManager().findFragmentByTag("CURRENT_FRAGMENT_MAP");
        if (tmpFragment == null) {
            tmpFragment = (DistanceUtils.isSupported(getApplicationContext())) ? new ExplorerMapFragment() : new ExplorerListFragment();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (tmpFragment.isAdded()) {
            fragmentTransaction.show(tmpFragment);
        } else {
            fragmentTransaction.add(R.id.map_fragment_container, tmpFragment, "CURRENT_FRAGMENT_MAP");
        }
        fragmentTransaction.commit();
        getSupportFragmentManager().executePendingTransactions();
    }
}
