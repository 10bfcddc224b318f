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

    /** The rows of the suggestions shown. */
    public ListAdapter adapter;
    /** The date range that the suggestions are planned for. */
    public OffsetDateTime startDate;
    public OffsetDateTime endDate;
    /** The suggestions loaded for that range (trips), for the list. */
    public final MutableLiveData<ArrayList> suggestions = new MutableLiveData<>();

    /** Loads the screen anew, with its suggestions. */
    public void reload() {
        recreate();
    }
}
