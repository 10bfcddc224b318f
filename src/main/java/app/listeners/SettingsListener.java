package app.listeners;

import androidx.lifecycle.Observer;

import app.concurrent.BackgroundExecutor;
import app.journal.JournalLoadTask;
import app.journal.JournalSettingsDialog;

/** Kind 18: a change of the journal settings reloads the settings form. */
public final class SettingsListener implements Observer<Object> {
    public final JournalSettingsDialog dialog;
    public final int kind;

    public SettingsListener(JournalSettingsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 18 && !app.views.ViewUtils.isFragmentInvalid(dialog)) {
            BackgroundExecutor.execute(new JournalLoadTask(dialog, 0));
        }
    }
}
