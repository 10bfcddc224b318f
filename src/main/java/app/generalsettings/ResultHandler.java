package app.generalsettings;

import com.velbevik.view.settings.app.GeneralSettingsFragment;

import results.ResultListener;

/**
 * The general settings' results: 0 back from the exact-alarm page, 1 back from the notification
 * settings, 2 the end of a permission dialog flow; each brings the switches in line.
 */
public final class ResultHandler implements ResultListener {
    public final GeneralSettingsFragment fragment;
    public final int kind;

    public ResultHandler(GeneralSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        if (fragment.binding != null) {
            fragment.refreshSwitchStates();
        }
    }
}
