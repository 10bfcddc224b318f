package com.velbevik.view.itinerary.suggested;

import androidx.appcompat.app.AppCompatActivity;

/** The screen of the suggested itineraries. */
public class SuggestedItineraryActivity extends AppCompatActivity {
    /** Read by the screen's callbacks before they touch it. */
    public static final int INIT_MARKER = 0;

    /** Loads the screen anew, with its suggestions. */
    public void reload() {
        recreate();
    }
}
