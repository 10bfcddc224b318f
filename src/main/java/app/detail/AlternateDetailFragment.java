package app.detail;

import androidx.fragment.app.Fragment;

/**
 * A detail screen that hands its controller (the object that schedules its delayed work) to the
 * tasks that it starts.
 */
public class AlternateDetailFragment extends Fragment {
    public Object controller;
}
