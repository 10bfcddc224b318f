package tabs;

import androidx.fragment.app.Fragment;

/** A page of a tabbed screen (its parent fragment or activity switches the tabs). */
public class TabFragment extends Fragment {
}
