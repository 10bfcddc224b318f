package app.observers;

import androidx.lifecycle.Observer;

import app.settings.JournalSettingsViewModel;

/** Takes an observer off a view model's live data; a missing model or observer is left alone. */
public final class ObserverRegistry {
    private ObserverRegistry() {
    }

    public static void removeObserver(JournalSettingsViewModel model, Observer observer) {
        if (model != null && observer != null) {
            model.getSettings(false).removeObserver(observer);
        }
    }
}
