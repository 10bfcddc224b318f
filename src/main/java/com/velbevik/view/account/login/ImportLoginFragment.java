package com.velbevik.view.account.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tripmasters.guides.R;
import com.velbevik.view.component.police.WaitingButton;

import app.guide.task.GuideTask;
import app.screen.ActionHandler;
import tasks.BackgroundExecutor;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.import_login_fragment, container, false);
    }

    /** Binds the fields, the button that sends them (ActionHandler kind 21) and the password link's button (GuideTask kind 0). */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.firstNameField = view.findViewById(R.id.firstNameET);
        binding.lastNameField = view.findViewById(R.id.lastNameET);
        binding.bookingIdField = view.findViewById(R.id.bookingIdET);
        ((WaitingButton) view.findViewById(R.id.waitingImportBookingBtn)).setWaitingTask(new ActionHandler(this, 21));
        loginButton = view.findViewById(R.id.waitingPasswordLinkBtn);
        loginButton.setWaitingTask(button -> BackgroundExecutor.execute(new GuideTask(this, 0)));
    }

    /** Leaves the screen. */
    public void closeScreen() {
        if (getActivity() != null) {
            getActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
