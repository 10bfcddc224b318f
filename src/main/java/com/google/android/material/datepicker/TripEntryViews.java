package com.google.android.material.datepicker;

/**
 * The views of the trip entry screen that it uses after building: a and g the refresh root, b the
 * fake background, c the loading indicator, d the "my trip" row, e the list, f the shadow, h the
 * collapsing header.
 */
public final class TripEntryViews {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
}
