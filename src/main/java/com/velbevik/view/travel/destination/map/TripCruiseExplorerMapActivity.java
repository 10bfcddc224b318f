package com.velbevik.view.travel.destination.map;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

/** The map of a cruise's ports, with a pager of the ports under it. */
public class TripCruiseExplorerMapActivity extends FragmentActivity {
    public ViewPager2 viewPager;
    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
    };
}
