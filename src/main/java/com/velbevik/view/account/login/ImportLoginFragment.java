package com.velbevik.view.account.login;

import android.view.View;

import androidx.fragment.app.Fragment;

/** The form that imports a booking into the user's trips: names and booking id. */
public class ImportLoginFragment extends Fragment {
    /** The form's fields (EditTextFrameLayout views). */
    public static class Binding {
        public View firstNameField;
        public View lastNameField;
        public View bookingIdField;
    }

    public final Binding binding = new Binding();
    /** The button of the reset-password link (GuideTask kind 0 waits on it). */
    public com.velbevik.view.component.police.WaitingButton loginButton;

    /** Leaves the screen. */
    public void closeScreen() {
        if (getActivity() != null) {
            getActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
