package account;

import androidx.fragment.app.FragmentActivity;

import com.tripmasters.guides.R;

import dialogs.MessageDialog;

/**
 * Asks the traveller to let the app follow the trip's location in the background (progress mode
 * 554); the screen hears the answer under the request code. Mandatory: the dialog can't be
 * cancelled.
 */
public final class AccountPrompt {
    private AccountPrompt() {
    }

    public static void show(int requestCode, boolean confirming, FragmentActivity activity) {
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        MessageDialog.showTwoButtons(requestCode, activity.getString(R.string.location_not_now),
                activity.getString(R.string.location_settings), activity.getString(R.string.location_background_message),
                null, confirming, activity.getSupportFragmentManager());
    }
}
