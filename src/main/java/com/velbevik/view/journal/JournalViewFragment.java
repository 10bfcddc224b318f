package com.velbevik.view.journal;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** The journal part of a trip screen: shown only when the main journal has entries (GuideTask kind 29). */
public class JournalViewFragment extends DialogFragment {
    public View journalView;

    public void showJournal(Boolean visible) {
        journalView.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE);
    }
}
