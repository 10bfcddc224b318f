package app.base;

import android.content.Context;
import android.os.Bundle;

import app.common.SettingsStore;

/**
 * Base of the settings screens: onSetup runs in onCreate, where their result launchers register;
 * the app's preferences are opened when the screen attaches.
 */
public class BaseFragment extends fragments.BaseFragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        SettingsStore.getInstance(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSetup();
    }

    /** Registers what the screen needs before it is started. */
    public void onSetup() {
    }
}
