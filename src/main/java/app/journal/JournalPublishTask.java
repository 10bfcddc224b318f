/*
 * Background work for JournalPublishDialog, with the kind choosing publish or load. Kind 1 reads
 * the main journal and shows its title, then attaches a text watcher and posts a privacy update.
 * Kind 0 publishes the typed name. On a non-null result with a network connection, it asks a
 * parent JournalFragment to sync, closes the dialog and logs a publish event.
 */
package app.journal;

import app.async.SharedPrefs;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.widget.FormTextWatcher;

import com.tripmasters.guides.R;

import com.velbevik.view.component.EditTextFrameLayout;

import app.util.NotificationHelper;

import app.helpers2.AppUtils;

import journal.JournalFragment;

import app.model.Journal;

import app.views.ViewUtils;

import app.dispatch2.SwitchRunnable;

final public class JournalPublishTask extends SharedPrefs {
    public final int kind;
    public final JournalPublishDialog owner;

    public JournalPublishTask(JournalPublishDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object doInBackground() {

        switch (kind) {
            case 0:
                JournalPublishDialog self = owner;
                EditTextFrameLayout field = self.tripNameField;
                // A null field means the dialog has already been destroyed, and the null result
                // makes onPostExecute do nothing.
                if (field == null) {
                    return null;
                }
                String text = field.getText().toString();
                return Journal.publish(text, self.getDatabase());
            default:
                return Journal.findMain(owner.getDatabase());
        }

    }

    @Override
    public final void onPostExecute(Object o) {
        switch (kind) {
            case 0:
                // The publish result is treated as a Boolean, and only its null-ness is tested
                // here. A false result is handled the same as true.
                Boolean version = (Boolean) o;
                JournalPublishDialog self = owner;

                if (ViewUtils.isFragmentInvalid(self)) {
                } else {
                    // With no result or no connection the dialog stays open. Sync, dismissal and
                    // the analytics event all need both.
                    if (version != null && AppUtils.checkNetworkLater(R.string.You_are_not_connected_to_the_Internet, self)) {
                        // Sync work is requested only when the parent is a JournalFragment.
                        if (self.getParentFragment() instanceof JournalFragment) {
                            ((JournalFragment) self.getParentFragment()).enqueueSyncWork();
                        } else {
                            self.getActivity();
                        }

                        self.dismiss();

                        Context ctx = self.getContext();
                        Bundle params = new Bundle();
                        params.putString("item_category", "journal");
                        NotificationHelper.logEvent(ctx, "publish_item", params);
                    }

                }

                return;
            default:
                Journal journal = (Journal) o;
                // Each condition guards a later step: the journal for its title, the fragment for
                // getView, and the field, which onDestroy clears.
                if (journal != null && !ViewUtils.isFragmentInvalid(owner) && owner.tripNameField != null) {
                    owner.journal = journal;
                    owner.tripNameField.setText(journal.title);
                    owner.tripNameField.addTextWatcher(new FormTextWatcher(this, 14));
                    RadioGroup privacy = (RadioGroup) owner.getView().findViewById(R.id.tripJournalPrivacyRG);
                    // Posting delays the privacy update until the radio group has been laid out.
                    privacy.post(new SwitchRunnable(this, privacy, 20));
                }
        }
    }


}
