package home;

import androidx.fragment.app.Fragment;

/** The guide's home screen. */
public class HomeFragment extends Fragment {
}
