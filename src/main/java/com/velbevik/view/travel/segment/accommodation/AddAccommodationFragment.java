package com.velbevik.view.travel.segment.accommodation;

import android.view.View;

import androidx.fragment.app.Fragment;

/** The form of a stay (accommodation) of the trip; its arguments name the stay (ID_POI_KEY). */
public class AddAccommodationFragment extends Fragment {
    public View progressView;

    /** The delete request started: the progress shows. */
    public void onDeleteStarted() {
        setProgressVisible(this, true);
    }

    public static void setProgressVisible(AddAccommodationFragment fragment, boolean visible) {
        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Leaves the screen. */
    public void closeScreen() {
        if (getActivity() != null) {
            getActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
