package app.toggle;

import android.widget.CompoundButton;

import com.velbevik.view.settings.app.GeneralSettingsFragment;

import app.location.LocationPermissionFlow;

/**
 * Kind 2: the tracking switch. On, it asks for the location (the flow turns tracking on once it is
 * granted); off, it stops the tracking (UTA 0).
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final GeneralSettingsFragment fragment;
    public final int kind;

    public CheckedChangeHandler(GeneralSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!button.isPressed()) {
            return;
        }
        if (checked) {
            LocationPermissionFlow.requestServicesCheck(fragment.dialogHandler, fragment);
        } else {
            prefs.LocaleUtils.getPrefs(button.getContext()).edit().putInt("UTA", 0).apply();
        }
    }
}
