package app.snack;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.message.SnackMessage;

/** Shows short messages of a screen. */
public final class SnackbarHelper {
    private SnackbarHelper() {
    }

    public static void show(View view, int textRes) {
        if (view != null) {
            SnackMessage.make(view, view.getContext().getString(textRes)).show();
        }
    }

    public static void showToast(int textRes, Context context, int duration) {
        if (context != null) {
            Toast.makeText(context, textRes, duration).show();
        }
    }
}
