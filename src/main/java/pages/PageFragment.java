package pages;

import androidx.fragment.app.Fragment;

/** One page of a paged screen. */
public class PageFragment extends Fragment {
}
