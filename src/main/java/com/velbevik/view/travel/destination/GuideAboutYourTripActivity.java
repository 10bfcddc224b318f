/*
 * Shows the trip description screen: after the base validation step it inflates its layout and
 * records a tracking event. It then hands the KY_TEXT intent extra to a FetchTask run on a
 * background executor, with a TaggedDelegate bound to this activity.
 */
package com.velbevik.view.travel.destination;

import android.os.Bundle;

import app.guide.task.TaggedDelegate;
import app.task.FetchTask;

import com.velbevik.view.BaseActivity;
import com.tripmasters.guides.R;

import executors.BackgroundExecutor;

import utils.Tracker;

public class GuideAboutYourTripActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreateValidate(Bundle savedInstanceState) {
        super.onCreateValidate(savedInstanceState);

        setContentView(R.layout.guide_about_your_voyage);

        Tracker.track(getApplicationContext(), "About travel");

        String ky_text = getIntent().getStringExtra("KY_TEXT");

        BackgroundExecutor.execute(new FetchTask(this, ky_text, new TaggedDelegate(this, 2), 12));
    }

    @Override
    public final void backButton() {
        finish();
    }
}
