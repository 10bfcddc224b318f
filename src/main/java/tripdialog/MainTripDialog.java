package tripdialog;

import data.AppSettings;

import period.TripPeriod;

import store.MapPoint;

/** Picks the period of the main trip; GuideTask kind 27 saves it and makes the trip the main one. */
public class MainTripDialog extends poi.BaseDialogFragment {
    public MapPoint trip;
    public TripPeriod period;

    public AppSettings getDatabase() {
        return AppSettings.getInstance(requireContext());
    }
}
