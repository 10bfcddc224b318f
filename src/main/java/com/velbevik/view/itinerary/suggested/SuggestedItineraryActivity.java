package com.velbevik.view.itinerary.suggested;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ListAdapter;
import java.time.OffsetDateTime;
import java.util.ArrayList;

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

    /** The rows of the suggestions shown. */
    public ListAdapter adapter;

    /** The date range that the suggestions are planned for. */
    public OffsetDateTime startDate;

    public OffsetDateTime endDate;

    /** The suggestions loaded for that range (trips), for the list. */
    public final MutableLiveData<ArrayList> suggestions = new MutableLiveData<>();
}
