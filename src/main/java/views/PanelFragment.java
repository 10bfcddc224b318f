package views;

import androidx.fragment.app.Fragment;

/** A panel shown over a screen. */
public class PanelFragment extends Fragment {
}
