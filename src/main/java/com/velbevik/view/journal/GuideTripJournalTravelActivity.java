package com.velbevik.view.journal;

import android.os.Bundle;

import app.guide.task.GuideTask;

import com.velbevik.view.BaseActivity;

import tasks.BackgroundExecutor;

/** The travel journal of the trip, opened from the trip menu; it goes on to the trip entry (GuideTask kind 28). */
public class GuideTripJournalTravelActivity extends BaseActivity {
    public static final int REQUEST_CODE = 7411;

    @Override
    public void onCreateValidate(Bundle savedInstanceState) {
        super.onCreateValidate(savedInstanceState);
        BackgroundExecutor.execute(new GuideTask(this, 28));
    }
}
