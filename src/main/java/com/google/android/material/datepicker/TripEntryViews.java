package com.google.android.material.datepicker;

/**
 * The views of the trip entry screen that it uses after building: the refresh root (twice), the
 * fake background, the loading indicator, the "my trip" row, the list, the shadow and the
 * collapsing header.
 */
public final class TripEntryViews {
    public Object root;
    public Object fakeBackground;
    public Object loadingView;
    public Object myTripRow;
    public Object list;
    public Object shadow;
    public Object refreshLayout;
    public Object header;
}
