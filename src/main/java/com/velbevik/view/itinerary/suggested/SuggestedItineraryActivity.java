package com.velbevik.view.itinerary.suggested;

import androidx.appcompat.app.AppCompatActivity;

/** The screen of the suggested itineraries. */
public class SuggestedItineraryActivity extends AppCompatActivity {
    /** Read by the screen's callbacks before they touch it. */
    public static final int INIT_MARKER = 0;

    /** The list of the itinerary's days. */
    public androidx.recyclerview.widget.RecyclerView itineraryList;

    /** The itinerary shown, as the screen was opened with it (the key of its saved list position). */
    public String getItineraryId() {
        return getIntent().getStringExtra("itineraryId");
    }

    /** Loads the screen anew, with its suggestions. */
    public void reload() {
        recreate();
    }
}
