package vb;

import android.app.Activity;
import android.widget.Toast;

/** Messages of the screens. */
public final class Utils {

    private Utils() {
    }

    /** Shows the message as a toast, long (1) or short (0); a missing activity shows nothing. */
    public static void showToast(Activity activity, int duration, String message) {
        if (activity != null) {
            Toast.makeText(activity, message, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    /** The future that the resolver completes. */
    public static <T> com.google.common.util.concurrent.ListenableFuture<T> getFuture(
            androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<T> resolver) {
        return androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(resolver);
    }
}
