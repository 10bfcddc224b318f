package app.screen;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A tap on the notification bell (5, and 4 in the trip header): opens the traveller's messages,
 * the screen that answers the action "<package>.action.MESSAGES".
 */
public final class NotificationClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int mode;

    public NotificationClickListener(Fragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    public static Intent messagesIntent(String packageName) {
        return new Intent(packageName + ".action.MESSAGES").setPackage(packageName);
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = messagesIntent(fragment.requireContext().getPackageName());
        if (intent.resolveActivity(fragment.requireContext().getPackageManager()) != null) {
            fragment.startActivity(intent);
        }
    }
}
