package journal;

import android.app.Activity;
import android.content.Intent;

import com.velbevik.view.journal.GuideTripJournalMainActivity;

/** Kind 1: opens the journals' screen for a result (GuideTripJournalMainActivity.requestCode), to pick or create one. */
public final class JournalLauncher implements Runnable {
    public final Activity activity;
    public final int kind;

    public JournalLauncher(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && !activity.isFinishing()) {
            activity.startActivityForResult(new Intent(activity, GuideTripJournalMainActivity.class), GuideTripJournalMainActivity.requestCode);
        }
    }
}
