package app.settings;

import androidx.lifecycle.ViewModel;

/** Holds the journal settings' live data; renew gives a new one in place of the current. */
public final class JournalSettingsViewModel extends ViewModel {
    private JournalSettingsObservable settings;

    public JournalSettingsObservable getSettings(boolean renew) {
        if (renew || settings == null) {
            settings = new JournalSettingsObservable();
        }
        return settings;
    }
}
