package app.viewmodel;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

/** The key of each preference that changes, while someone observes. */
public final class SettingsLiveData extends LiveData<String> implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final SharedPreferences prefs;

    public SettingsLiveData(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    protected void onActive() {
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onInactive() {
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        setValue(key);
    }
}
