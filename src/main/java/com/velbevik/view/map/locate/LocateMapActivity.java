package com.velbevik.view.map.locate;

import android.widget.EditText;

import com.velbevik.view.BaseActivity;

/** Places one of the user's places on the map: geocodes its address and shows the guide's map there. */
public class LocateMapActivity extends BaseActivity {
    public static final int REQUEST_LOCATE = 7301;

    /** The address of the place to locate. */
    public static class Address {
        public String street;
        public String city;
        public String postalCode;
        public String country;
    }

    public Address poi;
    public double latitude;
    public double longitude;
    public String searchText;
    public EditText searchField;
}
