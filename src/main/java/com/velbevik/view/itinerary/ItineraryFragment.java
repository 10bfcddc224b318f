package com.velbevik.view.itinerary;

import androidx.fragment.app.Fragment;

/** A screen of the trip's itinerary, whose scheduled work runs while it is there. */
public class ItineraryFragment extends Fragment {
}
