/*
 * Runs one of two jobs off the main thread and hands the result back afterwards; the type set by
 * each constructor chooses the job. For a picture import it waits 1.5 seconds. Unless the fragment
 * is gone by then, it imports the picture at the given URI into the folder taken from the app
 * settings. It then passes the result, which may be null, to JournalFragment.onPictureImported.
 * For feedback it builds a SENDTO mail intent with the app version and the error text, and starts
 * it only if the activity is still alive.
 */
package journal;

import a7.StringAppend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import appinfo.AppInfo;

import background.SharedPrefs;

import com.tripmasters.guides.R;

import common.ViewUtils;

import deviceinfo.DeviceInfo;

import importing.ImportSettings;
import importing.PictureImporter;

import pictures.PictureImport;

import progress.ProgressDialogs;

import settings.AppSettings;

import text.StringBuilders;

/* Type 0 imports a picture into the journal, type 1 builds a feedback e-mail intent. */
public final class JournalBackgroundTask extends SharedPrefs {
    /**
     * Selects the job: 0 for a picture import, 1 for the feedback intent. Each of the three
     * overrides switches on it and treats any value other than 0 as the feedback job.
     */
    public final int type;
    /**
     * Holds the picture Uri for type 0 and the Activity for type 1, and each switch casts it
     * according to type.
     */
    public final Object target;
    /**
     * Holds the JournalFragment for type 0 and the error text for type 1.
     */
    public final Object extra;

    public JournalBackgroundTask(JournalFragment journalFragment, Uri uri) {
        this.type = 0;
        this.extra = journalFragment;
        this.target = uri;
    }

    @Override
    public final Object doInBackground() throws InterruptedException {
        int i = this.type;
        Object obj = this.target;
        Object obj2 = this.extra;
        switch (i) {
            case 0:
                Uri uri = (Uri) obj;
                // The pause comes before the fragment check, so a fragment that goes away during
                // the wait yields a null result instead of an import.
                Thread.sleep(1500);
                JournalFragment journalFragment = (JournalFragment) obj2;
                PictureImport result = null;
                if (!ViewUtils.isFragmentGone(journalFragment)) {
                    AppSettings settings = AppSettings.getInstance(journalFragment.getContext());
                    result = PictureImporter.importPicture(new PictureImport(uri, 1, ImportSettings.create(true, settings).folder, journalFragment.getActivity()), uri, false, false, journalFragment.getActivity());
                }
                // Null here means either the fragment was gone or the importer returned null.
                // onPictureImported tells these apart: it returns early for a gone fragment and
                // otherwise shows an error snackbar.
                return result;
            default:
                Activity activity = (Activity) obj;
                Context applicationContext = activity.getApplicationContext();
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "support@mail.example", null));
                String string = applicationContext.getString(R.string.Guide);
                // The returned instance is discarded; the call only has to run before the static
                // AppInfo.version is read on the next line.
                AppInfo.getInstance(applicationContext);
                intent.putExtra("android.intent.extra.SUBJECT", string + " " + AppInfo.version);
                // The body is a run of blank lines, then the localized Error label, a colon, the
                // given error text, two line breaks and the device description.
                intent.putExtra("android.intent.extra.TEXT", "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n" + StringBuilders.from(StringAppend.append(new StringBuilder().append(applicationContext.getString(R.string.Error)).append(": \n\n "), (String) obj2, "\n\n")).append(DeviceInfo.describe(applicationContext)).toString());
                return intent;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        Object obj3 = this.extra;
        switch (i) {
            case 0:
                JournalFragment.onPictureImported((JournalFragment) obj3, (PictureImport) obj);
                return;
            default:
                Intent intent = (Intent) obj;
                Activity activity = (Activity) obj2;
                // The activity may have finished while the intent was built, and a null result is
                // skipped as well.
                if (!ViewUtils.isActivityGone(activity) && intent != null) {
                    activity.startActivity(intent);
                    return;
                }
                return;
        }
    }

    @Override
    public void onComplete() {
        switch (this.type) {
            case 0:
                // Only the import job shows a progress dialog here; onPictureImported hides it
                // again in its finally block.
                ProgressDialogs.show(56500, (JournalFragment) this.extra);
                return;
            default:
                return;
        }
    }

    /**
     * Feedback constructor: the string is placed in the mail body after the Error label, and the
     * activity is used for the context and to start the intent.
     */
    public JournalBackgroundTask(String str, Activity activity) {
        super();
        this.type = 1;
        this.target = activity;
        this.extra = str;
    }
}
