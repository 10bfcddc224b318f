package screens;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Leaves a screen: its fragment is popped, or its activity closed when it is the last one. */
public final class Navigation {
    private Navigation() {
    }

    public static void close(Fragment fragment) {
        if (fragment.getActivity() == null) {
            return;
        }
        FragmentManager manager = fragment.getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 0 && !manager.isStateSaved()) {
            manager.popBackStack();
        } else {
            fragment.getActivity().finish();
        }
    }
}
