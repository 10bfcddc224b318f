package app.observer;

import androidx.lifecycle.Observer;

import com.velbevik.view.settings.app.GeneralSettingsFragment;

/** Kind 20: a changed preference brings the general settings' switches in line (UTA is the tracking switch). */
public final class SettingsChangeHandler implements Observer<String> {
    public final GeneralSettingsFragment fragment;
    public final int kind;

    public SettingsChangeHandler(GeneralSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(String key) {
        if (fragment.binding == null) {
            return;
        }
        if ("UTA".equals(key)) {
            fragment.binding.trackSwitchBtn.setChecked(app.common.SettingsStore.getInstance(fragment.requireContext()).getInt(-1, "UTA") == 3);
        }
        fragment.refreshSwitchStates();
    }
}
