package com.velbevik.view.browse.list.skipline;

/** The skip-the-line places of a guide, as a browser list without overview or tour card. */
public class GuideBrowserSkipListFragment extends browse.BrowserListFragment {
}
