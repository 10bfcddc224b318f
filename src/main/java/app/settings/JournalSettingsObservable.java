package app.settings;

import androidx.lifecycle.MutableLiveData;

/** The journal settings' changes, as the screens that show them observe them. */
public final class JournalSettingsObservable extends MutableLiveData<Object> {
}
