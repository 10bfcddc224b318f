package app.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.tripmasters.guides.R;
import com.velbevik.view.settings.app.GeneralSettingsFragment;

import java.util.Locale;

import app.helpers.AppHelper;
import app.transport.TransportDetailBase;

/**
 * Background work of the detail and settings screens, by kind: 1 shows a transport's comment
 * with its links made clickable; 22 makes the picked locale the guides' language, then lets the
 * settings screen pick again.
 */
public final class FetchTask implements Runnable {
    public final Object target;
    public final Object data;
    public final Object extra;
    public final int kind;

    public FetchTask(Object target, Object data, Object extra, int kind) {
        this.target = target;
        this.data = data;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        switch (kind) {
            case 1: {
                final TransportDetailBase fragment = (TransportDetailBase) target;
                final SpannableString comment = new SpannableString((String) data);
                Linkify.addLinks(comment, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
                main.post(() -> {
                    View view = fragment.getView();
                    if (view == null) {
                        return;
                    }
                    TextView commentsTV = view.findViewById(R.id.commentsTV);
                    commentsTV.setText(comment);
                    commentsTV.setMovementMethod(LinkMovementMethod.getInstance());
                    commentsTV.setVisibility(View.VISIBLE);
                });
                return;
            }
            case 22: {
                final GeneralSettingsFragment fragment = (GeneralSettingsFragment) target;
                Context context = (Context) data;
                AppHelper.setUserLanguage(((Locale) extra).getLanguage(), yc.AppSettings.getInstance(context));
                main.post(() -> {
                    if (fragment.binding != null) {
                        fragment.binding.languageTV.setEnabled(true);
                        fragment.binding.languageTitleTV.setEnabled(true);
                    }
                });
                return;
            }
            default:
        }
    }
}
