package messages;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tripmasters.guides.R;

import com.velbevik.view.travel.destination.TripEntryActivity;

import feedback.MessageBar;

/** Shows a message in the trip entry screen's message bar, on the main thread; an empty one is skipped. */
public final class MessageTask implements Runnable {
    public final String message;
    public final TripEntryActivity activity;

    public MessageTask(String message, TripEntryActivity activity) {
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (message == null || message.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            View anchor = activity.findViewById(R.id.feedbackMessageCL);
            if (!activity.isFinishing() && anchor != null) {
                MessageBar.make(anchor, message).show();
            }
        });
    }
}
