package feedback;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A short message at the foot of a container, which goes away after a few seconds. */
public final class Snackbars {
    public static final long DURATION_MS = 3000;

    private Snackbars() {
    }

    public static TextView show(View container, int textId) {
        ViewGroup group = (ViewGroup) container;
        TextView message = new TextView(group.getContext());
        message.setText(textId);
        message.setBackgroundColor(0xFF323232);
        message.setTextColor(0xFFFFFFFF);
        int padding = (int) (16 * group.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        group.addView(message, params);
        message.postDelayed(() -> group.removeView(message), DURATION_MS);
        return message;
    }
}
