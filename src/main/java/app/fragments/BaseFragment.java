package app.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** Base of the app's fragments. */
public class BaseFragment extends Fragment {

    /** The context of the activity hosting this fragment; null while it is not attached. */
    public Context getHostContext() {
        return getContext();
    }
}
