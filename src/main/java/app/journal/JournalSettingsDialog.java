/*
 * A settings dialog for the main journal. It has a name field, a back button and a delete button.
 * It starts loading the journal in the background and watches shared journal settings through an
 * activity-scoped view model. A confirmed delete prompt triggers the lookup-and-fetch path of
 * JournalLoadTask. The listener field is created with the dialog and released in onDestroy,
 * together with the model it observes.
 */
package app.journal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.velbevik.view.component.EditTextFrameLayout;
import com.tripmasters.guides.R;

import app.dialogs.BaseDialogFragment;

import app.observers.ObserverRegistry;

import app.concurrent.BackgroundExecutor;

import app.settings.JournalSettingsViewModel;

import app.settings.JournalSettingsObservable;

import app.listeners.SettingsListener;

import app.views.ViewUtils;

public class JournalSettingsDialog extends BaseDialogFragment {
    public JournalSettingsViewModel settingsModel;
    /**
     * Created with the fragment, so the same instance is registered in onViewCreated and removed
     * in onDestroy.
     */
    public SettingsListener listener = new SettingsListener(this, 18);
    public EditTextFrameLayout tripNameField;

    @Override
    public final View onCreateView(LayoutInflater i, ViewGroup c, Bundle s) {
        View view = i.inflate(R.layout.journal_settings_activity, c, false);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.tripNameField = null;
        // The observer is removed before the model and listener are nulled, because removal needs
        // both references.
        ObserverRegistry.removeObserver(this.settingsModel, this.listener);
        this.settingsModel = null;
        this.listener = null;
    }

    @Override
    public final void onPositiveBtnClick(int r, String s, Object o) {
        // Only the delete confirmation, whose request code is its question's string id, is
        // handled. Any other positive answer is ignored.
        switch (r) {
            case R.string.Are_you_sure_you_want_to_delete_this_journal:
                JournalSettingsDialog self = this;
                BackgroundExecutor.enqueue(new JournalLoadTask(self, 1));
                return;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.backBtn).setOnClickListener(new JournalDialogClickListener(this, 0));
        view.findViewById(R.id.deleteBtn).setOnClickListener(new JournalDialogClickListener(this, 1));

        tripNameField = (EditTextFrameLayout) view.findViewById(R.id.yourTripNameET);

        // Started after tripNameField is assigned, because JournalLoadTask writes the loaded title
        // into it.
        BackgroundExecutor.execute(new JournalLoadTask(this, 0));

        SettingsListener listener = this.listener;
        Class<JournalSettingsViewModel> handler = JournalSettingsViewModel.class;
        FragmentActivity owner = this.getActivity();
        // The model is scoped to the host activity, so it is shared with other screens in that
        // activity rather than owned by this dialog.
        JournalSettingsViewModel model = (JournalSettingsViewModel) ViewUtils.getViewModel(handler, owner);
        ((JournalSettingsObservable) model.getSettings(true)).observe(owner, listener);
        // Stored so onDestroy can detach the listener. The observation uses the activity as
        // lifecycle owner, so it would otherwise outlive the dialog.
        this.settingsModel = model;
    }
}
