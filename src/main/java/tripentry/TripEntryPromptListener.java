package tripentry;

import com.velbevik.view.travel.destination.TripEntryActivity;

import prompts.PromptListener;

/**
 * The first prompt (background location): granted turns location tracking on (preference UTA 3);
 * refused or dismissed records that the user said no (UTA 4), so the account prompt of progress
 * mode 554 is not shown again.
 */
public final class TripEntryPromptListener implements PromptListener {
    public final TripEntryActivity activity;

    public TripEntryPromptListener(TripEntryActivity activity) {
        this.activity = activity;
    }

    private void setUserType(int type) {
        prefs.LocaleUtils.getPrefs(activity.getApplicationContext()).edit().putInt("UTA", type).apply();
    }

    @Override
    public void onGranted() {
        setUserType(3);
    }

    @Override
    public void onCancel() {
        setUserType(4);
    }

    @Override
    public void onDeclined() {
        setUserType(4);
    }
}
