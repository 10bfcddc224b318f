package com.velbevik.view.journal;

import com.velbevik.view.BaseActivity;

/** The journals of the user, to pick or create one; opened for a result under requestCode. */
public class GuideTripJournalMainActivity extends BaseActivity {
    public static final int requestCode = 4101;
}
