/*
 * A dialog for publishing the main journal under a chosen name. Once its view exists, it wires the
 * back and publish buttons to JournalPublishClickListener. It then loads the current journal in
 * the background with JournalPublishTask, which fills the name field and the journal field.
 */
package app.journal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velbevik.view.component.EditTextFrameLayout;
import com.tripmasters.guides.R;

import app.dialogs.BaseDialogFragment;

import app.model.Journal;

import app.concurrent.BackgroundExecutor;

public class JournalPublishDialog extends BaseDialogFragment {
    public Journal journal;
    public EditTextFrameLayout tripNameField;

    public JournalPublishDialog() {
    }

    @Override
    public final View onCreateView(LayoutInflater i, ViewGroup c, Bundle ss) {
        View view = i.inflate(R.layout.journal_publish_activity, c, false);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing these lets a JournalPublishTask that finishes later see a null field and do
        // nothing.
        this.tripNameField = null;
        this.journal = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.backBtn).setOnClickListener(new JournalPublishClickListener(this, 0));

        this.tripNameField = (EditTextFrameLayout) view.findViewById(R.id.yourTripNameET);
        // The name field is looked up before the publish listener is set and before the load
        // starts, because both read it.
        view.findViewById(R.id.publishJournalBtn).setOnClickListener(new JournalPublishClickListener(this, 1));
        view.findViewById(R.id.autoSyncJournalLL).setVisibility(View.GONE);
        // The load runs after the field is assigned, so its result has a field to fill.
        BackgroundExecutor.execute(new JournalPublishTask(this, 1));
    }

}
