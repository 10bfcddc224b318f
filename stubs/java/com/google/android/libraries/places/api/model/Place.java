// Stand-in for Google Places' Place (the Places SDK is not served): a picked place as the place
// search gives it, with the fields that the app's forms read.
package com.google.android.libraries.places.api.model;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    /** The fields that a place request asks for. */
    public enum Field { NAME, ADDRESS, LAT_LNG, UTC_OFFSET, PHONE_NUMBER, WEBSITE_URI }

    private final String name;
    private final String address;
    private final LatLng latLng;
    private final Integer utcOffsetMinutes;
    private final String phoneNumber;
    private final Uri websiteUri;

    public Place(String name, String address, LatLng latLng, Integer utcOffsetMinutes, String phoneNumber, Uri websiteUri) {
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.utcOffsetMinutes = utcOffsetMinutes;
        this.phoneNumber = phoneNumber;
        this.websiteUri = websiteUri;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public Integer getUtcOffsetMinutes() {
        return utcOffsetMinutes;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Uri getWebsiteUri() {
        return websiteUri;
    }
}
