package com.velbevik.view.journal;

import android.app.Activity;
import android.content.Intent;

import com.velbevik.view.BaseActivity;

/** The entries of the trip's main journal. */
public class GuideTripJournalActivity extends BaseActivity {

    public static void open(Activity from) {
        if (from != null && !from.isFinishing()) {
            from.startActivity(new Intent(from, GuideTripJournalActivity.class));
        }
    }
}
