package jobs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import journal.JournalFragment;

/**
 * Job 4 sets up the journal's add menu: it finds (off the main thread) whether the user has a
 * trip with a guide, which adds the check-in item, and rebuilds the menu on the main thread; with
 * the flag (a picture was just added) the journal's sync is also asked for.
 */
public final class FragmentJob implements Runnable {
    public final int kind;
    public final Object fragment;
    public final boolean flag;

    public FragmentJob(int kind, Object fragment, boolean flag) {
        this.kind = kind;
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind != 4) {
            return;
        }
        JournalFragment journal = (JournalFragment) fragment;
        Context context = journal.getContext();
        if (context == null) {
            return;
        }
        boolean hasGuide = hasGuide(data.AppSettings.getInstance(context));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!common.ViewUtils.isFragmentGone(journal)) {
                journal.updateFabVisibility(hasGuide);
                if (flag) {
                    journal.syncIfConnected();
                }
            }
        });
    }

    /** A destination of the user's trips has a downloaded guide. */
    static boolean hasGuide(data.AppSettings db) {
        try (android.database.Cursor cursor = db.rawQuery("select 1 from ZTI_DESTINATION where ZHASDOWNLOAD=1 limit 1", null)) {
            return cursor.moveToFirst();
        }
    }
}
