package app.screen;

import android.view.View;

import androidx.fragment.app.Fragment;

/** A form screen with a submit button (a WaitingButton) that shows the loading of its request. */
public class FormFragment extends Fragment {
    /** The form's views. */
    public static class Binding {
        public View submitButton;
    }

    public final Binding binding = new Binding();
}
