package sections;

import androidx.fragment.app.Fragment;

/** One section of a screen. */
public class SectionFragment extends Fragment {
}
