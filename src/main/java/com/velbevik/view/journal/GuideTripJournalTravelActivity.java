package com.velbevik.view.journal;

import com.velbevik.view.BaseActivity;

/** The travel journal of the trip, opened from the trip menu; it goes on to the trip entry (GuideTask kind 28). */
public class GuideTripJournalTravelActivity extends BaseActivity {
    public static final int REQUEST_CODE = 7411;
}
