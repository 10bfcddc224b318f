package app.transport;

import com.velbevik.view.settings.app.GeneralSettingsFragment;

import app.location.Lifecycle;

/** Kind 13: the end of the settings' location flow; granted turns tracking on (UTA 3), else the switch goes back. */
public final class PermissionCallback implements Lifecycle {
    public final GeneralSettingsFragment fragment;
    public final int kind;

    public PermissionCallback(GeneralSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onGranted() {
        if (fragment.getContext() != null) {
            prefs.LocaleUtils.getPrefs(fragment.getContext()).edit().putInt("UTA", 3).apply();
        }
    }

    @Override
    public void onCancelled() {
        resetSwitch();
    }

    @Override
    public void onDeclined() {
        resetSwitch();
    }

    private void resetSwitch() {
        if (fragment.binding != null && fragment.getContext() != null) {
            fragment.binding.trackSwitchBtn.setChecked(app.common.SettingsStore.getInstance(fragment.getContext()).getInt(-1, "UTA") == 3);
        }
    }
}
