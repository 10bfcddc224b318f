package app.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.model.Journal;
import app.util.StringUtils;

/**
 * Kind 10 shares the main journal by e-mail: a mail whose text is the journal's public link
 * (the web base followed by "/journal/<server id>"), or its title alone before it was sent.
 */
public final class ActionTask implements Runnable {
    public final int kind;
    public final FragmentActivity activity;

    public ActionTask(int kind, FragmentActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        Journal journal = Journal.findMain(data.AppSettings.getInstance(activity));
        String title = journal == null || journal.title == null ? "" : journal.title;
        String text = journal != null && journal.serverId > 0
                ? StringUtils.getWebBaseUrl(activity) + "/journal/" + journal.serverId : title;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        });
    }
}
