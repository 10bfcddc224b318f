package com.velbevik.view.guide;

import androidx.fragment.app.Fragment;

/** The guide's screen: the host of the subject list (GuideSubjectListDialog) and of the nearby check (app/task kind 21). */
public class GuideActivityFragment extends Fragment {

    /** The indicator shown while the places around are looked for. */
    public androidx.core.widget.ContentLoadingProgressBar loadingIndicator;

    /** The manager to show dialogs with, or null once the screen is gone. */
    public androidx.fragment.app.FragmentManager getSafeFragmentManager() {
        return isAdded() ? getChildFragmentManager() : null;
    }
}
