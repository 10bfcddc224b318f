package fragments;

import androidx.fragment.app.Fragment;

/** The app's fragments' common base. */
public class BaseFragment extends Fragment {
}
