package planner;

import androidx.fragment.app.Fragment;

/** The planner screen; its action button closes it. */
public class PlannerFragment extends Fragment {
    public void onActionClicked() {
        if (getActivity() != null) {
            getActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
