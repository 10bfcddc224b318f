package jobs;

import android.database.Cursor;

import androidx.fragment.app.FragmentActivity;

import data.AppSettings;
import listing.ListScreenLauncher;

/** Opens a subject, by kind; kind 1: the list of the subject's places (list mode 124000). */
public final class OpenSubjectJob implements Runnable {
    public final int subjectId;
    public final FragmentActivity activity;
    public final int kind;

    public OpenSubjectJob(int subjectId, FragmentActivity activity, int kind) {
        this.subjectId = subjectId;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                String title = null;
                try (Cursor cursor = AppSettings.getInstance(activity).rawQuery(
                        "SELECT ZNAME FROM ZSUBJECT WHERE ZIDMTRIP=?", new String[]{String.valueOf(subjectId)})) {
                    if (cursor.moveToFirst()) {
                        title = cursor.getString(0);
                    }
                }
                String subjectTitle = title;
                activity.runOnUiThread(() -> {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        ListScreenLauncher.show(ListScreenLauncher.create(ListScreenLauncher.MODE_SUBJECT, -1, -1, subjectId, -1, -1,
                                false, -1, 0, 0, -1, subjectTitle, null, null, -1, -1, -1, -1, false, false, false),
                                activity.getSupportFragmentManager());
                    }
                });
                return;
            }
            default:
        }
    }
}
