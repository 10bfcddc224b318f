package com.velbevik.view.browse.list.checkin;

import com.velbevik.view.BaseActivity;

/** The places where the user checked in; its journal button opens the journal (GuideTask kind 22). */
public class GuideBrowserCheckInListActivity extends BaseActivity {
}
