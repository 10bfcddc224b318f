package app.viewmodel;

import androidx.lifecycle.Observer;

import viewmodel.BaseViewModel;

/** The settings screen's model: the preference changes it watches. */
public final class SettingsViewModel extends BaseViewModel {
    private SettingsLiveData settings;

    /** The changes of the app's preferences; create makes them when there are none yet. */
    public SettingsLiveData getSettings(boolean create) {
        if (settings == null && create) {
            settings = new SettingsLiveData(prefs.LocaleUtils.getPrefs(context));
        }
        return settings;
    }

    @Override
    public void removeObserver(Observer observer) {
        if (settings != null && observer != null) {
            settings.removeObserver(observer);
        }
    }

    @Override
    public androidx.lifecycle.LiveData getLiveData(boolean renew) {
        if (renew) {
            settings = null;
        }
        return getSettings(true);
    }
}
