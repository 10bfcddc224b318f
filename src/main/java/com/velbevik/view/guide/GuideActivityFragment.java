package com.velbevik.view.guide;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import subjects.GuideSubjectListDialog;

/** The guide's screen: among its jobs, it lists subjects to open (GuideSubjectListDialog). */
public class GuideActivityFragment extends Fragment {

    /** Shows the subjects that data names (ids separated by commas; empty for all). */
    public void showSubjectList(String data) {
        dialogs.BaseDialogFragment.dismissExisting(getChildFragmentManager(), GuideSubjectListDialog.class.getName());
        GuideSubjectListDialog dialog = new GuideSubjectListDialog();
        Bundle args = new Bundle();
        args.putString("KY_DATA", data);
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), GuideSubjectListDialog.class.getName());
    }

    /** The indicator shown while the places around are looked for. */
    public androidx.core.widget.ContentLoadingProgressBar loadingIndicator;

    /** The manager to show dialogs with, or null once the screen is gone. */
    public androidx.fragment.app.FragmentManager getSafeFragmentManager() {
        return isAdded() ? getChildFragmentManager() : null;
    }
}
