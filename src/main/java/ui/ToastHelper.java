package ui;

import android.app.Activity;
import android.widget.Toast;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

/** Short messages on screen. */
public final class ToastHelper {
    private ToastHelper() {
    }

    /** Shows the string for the duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static void showToast(int resId, Activity activity, int duration) {
        Toast.makeText(activity, resId, duration).show();
    }

    /** The future that the resolver completes. */
    public static <T> ListenableFuture<T> toFuture(CallbackToFutureAdapter.Resolver<T> resolver) {
        return CallbackToFutureAdapter.getFuture(resolver);
    }
}
