package maphost;

import androidx.fragment.app.Fragment;

/** A map shown inside a BaseMapHost. */
public abstract class MapFragment extends Fragment {
}
