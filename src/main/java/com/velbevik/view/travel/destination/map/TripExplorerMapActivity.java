package com.velbevik.view.travel.destination.map;

import fragments.StringUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.tripmasters.guides.R;

import utils.DistanceUtils;

import explorer.ExplorerListFragment;
import explorer.ExplorerMapFragment;

/**
 * Same map-or-list choice as the parent, but with explorer fragments.
 */
public class TripExplorerMapActivity extends TripCruiseExplorerMapActivity {

    @Override
    public final void loadMapFragment() {
        Fragment tmpFragment = getSupportFragmentManager().F("CURRENT_FRAGMENT_MAP");
        if (tmpFragment == null) {
            tmpFragment = (DistanceUtils.isSupported(getApplicationContext())) ? new ExplorerMapFragment() : new ExplorerListFragment();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        a_2 fragmentTransaction = StringUtils.beginTransaction(fragmentManager, fragmentManager);
        if (tmpFragment.isAdded()) {
            fragmentTransaction.l(tmpFragment);
        } else {
            fragmentTransaction.c(R.id.map_fragment_container, 1, tmpFragment, "CURRENT_FRAGMENT_MAP");
        }
        fragmentTransaction.f(false);
        getSupportFragmentManager().D();
    }
}
