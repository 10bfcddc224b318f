/*
 * Does the background work of the journal settings dialog in two modes chosen by kind. Kind 0
 * loads the main journal, creating it if absent, then fills the dialog's fields. It also shows or
 * hides the link and privacy rows depending on whether the journal has a server id. Kind 1 looks
 * up the local id of the main journal with a raw query, then queues a FetchTask for that id.
 * doInBackground runs off the UI thread and hands its result to onPostExecute, which touches the
 * views.
 */
package app.journal;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.FormTextWatcher;
import androidx.fragment.app.Fragment;

import com.tripmasters.guides.R;

import app.util.StringUtils;

import app.views.ViewUtils;

import app.db.AppSettings;

import app.db.QueryBuilder;

import app.model.Journal;

import app.privacy.PrivacyRadioUpdater;

import app.async.SharedPrefs;

import app.itinerary.DispatchAdapter;

import app.task.FetchTask;

import app.concurrent.BackgroundExecutor;

final public class JournalLoadTask extends SharedPrefs {
    public final int kind;
    public final JournalSettingsDialog owner;

    public JournalLoadTask(JournalSettingsDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object doInBackground() {
        switch (kind) {
            case 0:
                // Guarantees a journal for the UI: if no main journal exists, one is created in
                // this call.
                AppSettings dbHelper = AppSettings.getInstance(owner.getContext());

                Journal journal = Journal.findMain(dbHelper);
                if (journal == null) {
                    journal = Journal.create(true, dbHelper);
                }
                return journal;
            default:
                QueryBuilder options = AppSettings.getInstance(owner.getContext());
                String id = null;
                try {
                    // Returns at most one row: the local id of the main journal, narrowed by the
                    // user filter clause and its arguments.
                    String cmd = new StringBuilder("select  ZJOURNAL.ZIDLOCAL  from ZJOURNAL  where  zjournal.zismain=1 ").append(Journal.userFilter(options.context)).append(" limit 1 ").toString();

                    Cursor cursor = options.rawQuery(cmd, Journal.userArgs(options.context));
                    if (cursor != null) {
                        String found = null;
                        try {

                            if (cursor.moveToFirst()) {
                                found = cursor.getString(0);
                            }
                        } finally {

                            // The cursor is closed even when reading fails, and only then is the
                            // value copied into id.
                            cursor.close();

                        }
                        id = found;
                    }
                } catch (Throwable e) {
                    // Any failure in the query yields a null id, and onPostExecute then skips the
                    // fetch.
                    return id;
                }
                return id;
        }
    }

    @Override
    public final void onPostExecute(Object o) {
        switch (kind) {
            case 0:
                Journal journal = (Journal) o;
                JournalSettingsDialog self = owner;
                // A fragment that is detached or closing gets no view updates, so a slow load
                // after dismissal is dropped.
                if (!ViewUtils.isFragmentInvalid(self)) {

                    View view = self.getView();

                    if (journal != null) {
                        self.tripNameField.setText(journal.title);
                    }

                    // The watcher is added after setText, so filling in the loaded title does not
                    // count as an edit.
                    self.tripNameField.addTextWatcher(new FormTextWatcher(self, 13));
                    // A server id above zero means the journal has a public link. For example, id
                    // 42 gives the web base URL followed by "/journal/42".
                    if (journal != null && journal.serverId > 0) {
                        TextView journalLinkTV = (TextView) view.findViewById(R.id.journalLinkTV);
                        int id = journal.serverId;
                        String s = StringUtils.getWebBaseUrl(AppSettings.getInstance(self.getContext()).context);
                        if (id > 0) {
                            s = new StringBuilder().append(s).append("/journal/").append(id).toString();
                        }
                        journalLinkTV.setText(s);
                    } else {
                        view.findViewById(R.id.linkJournalLL).setVisibility(View.GONE);
                    }

                    RadioGroup privacy = (RadioGroup) view.findViewById(R.id.tripJournalPrivacyRG);
                    // The auto-sync row and its separator are hidden in both branches. Only the
                    // privacy group and its hint switch on the server id.
                    if (journal != null && journal.serverId > 0) {
                        view.findViewById(R.id.autoSyncJournalLL).setVisibility(View.GONE);
                        view.findViewById(R.id.autoSyncJournalSeparator).setVisibility(View.GONE);


                        view.findViewById(R.id.tripJournalPrivacyRG).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.instructJournalPrivacyTV).setVisibility(View.VISIBLE);

                        // Posting the updater delays the radio selection until the group has been
                        // laid out on the UI thread.
                        privacy.post(new PrivacyRadioUpdater(this, journal, privacy, 12));

                    } else {
                        view.findViewById(R.id.autoSyncJournalLL).setVisibility(View.GONE);
                        view.findViewById(R.id.tripJournalPrivacyRG).setVisibility(View.GONE);
                        view.findViewById(R.id.instructJournalPrivacyTV).setVisibility(View.GONE);
                        view.findViewById(R.id.autoSyncJournalSeparator).setVisibility(View.GONE);
                    }
                }


                return;
            default:
                String idOfJournal = (String) o;
                Fragment fragment = owner;

                // Both a live fragment and a non-empty id are needed before a fetch is queued.
                if (!ViewUtils.isFragmentInvalid(fragment) && !StringUtils.isEmpty(idOfJournal)) {
                    DispatchAdapter handler = new DispatchAdapter(this, 25);
                    Context ctx = fragment.getContext();
                    // A context lost between the check and this point just drops the fetch.
                    if (ctx != null) {
                        BackgroundExecutor.enqueue(new FetchTask(ctx, idOfJournal, handler, false, 19));
                    }
                }
        }
    }
}
