package app.click;

import android.content.Context;
import android.view.View;

import com.velbevik.view.settings.app.GeneralSettingsFragment;

/** Kind 1: the notification switch of the settings opens the notification settings (as the dialog's "yes", 4400000). */
public final class ContextClickHandler implements View.OnClickListener {
    public final GeneralSettingsFragment fragment;
    public final Context context;
    public final int kind;

    public ContextClickHandler(GeneralSettingsFragment fragment, Context context, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.onPositiveBtnClick(4400000, null, null);
    }
}
