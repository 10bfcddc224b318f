package com.velbevik.view.map.explorer;

import com.velbevik.view.travel.destination.map.TripExplorerMapActivity;

/** The full map screen that a map part opens: the trip explorer's map (or its list). */
public class ExplorerMapActivity extends TripExplorerMapActivity {
}
