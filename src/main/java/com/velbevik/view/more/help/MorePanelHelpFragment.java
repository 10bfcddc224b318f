package com.velbevik.view.more.help;

import androidx.fragment.app.Fragment;

import data.AppSettings;

/** The help topics of the "more" panel; a topic's text comes from the guide's database. */
public class MorePanelHelpFragment extends Fragment {
    public AppSettings getDatabase() {
        return AppSettings.getInstance(requireContext());
    }
}
