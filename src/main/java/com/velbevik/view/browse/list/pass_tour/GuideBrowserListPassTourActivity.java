package com.velbevik.view.browse.list.pass_tour;

import com.velbevik.view.BaseActivity;

/** The place list of a city pass or a tour; its lists show no overview or tour card. */
public class GuideBrowserListPassTourActivity extends BaseActivity {
}
