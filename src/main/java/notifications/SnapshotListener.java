package notifications;

import android.view.View;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.velbevik.view.travel.notification.badge.BadgeNotificationViewFragment;

/** Mode 1: the unread messages of the chat store, counted on the bell. */
public final class SnapshotListener implements EventListener<QuerySnapshot> {
    public final BadgeNotificationViewFragment fragment;
    public final int mode;

    public SnapshotListener(BadgeNotificationViewFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    /** count on the badge in the notification colours, or the plain icon when there is none. */
    public static void showCount(BadgeNotificationViewFragment fragment, int count) {
        if (count > 0) {
            fragment.countView.setText(String.valueOf(count));
            fragment.countView.setVisibility(View.VISIBLE);
            fragment.setIconTextColor(fragment.buttonIconColorStateList);
            fragment.updateBackgroundColor(fragment.notificationCenterColor);
        } else {
            fragment.applyDefaultIconState();
        }
    }

    @Override
    public void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException error) {
        // a failed or late snapshot (view gone) changes nothing
        if (error != null || snapshot == null || fragment.countView == null) {
            return;
        }
        fragment.listenerState = 1;
        showCount(fragment, snapshot.size());
    }
}
