package com.velbevik.view.settings.info;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import data.AppSettings;

/** The guide's general information: the texts of its cities and places. */
public class GeneralInfoFragment extends Fragment {
    public AppSettings getDatabase() {
        return AppSettings.getInstance(requireContext());
    }

    /** The manager to show dialogs with, or null once the screen is gone. */
    public FragmentManager getSafeFragmentManager() {
        return isAdded() ? getChildFragmentManager() : null;
    }
}
