package util;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

/** Checks on fragments and their arguments. */
public final class Checks {
    private Checks() {
    }

    /** A fragment that is gone, leaving, or no longer attached to a screen. */
    public static boolean isInactive(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || fragment.isRemoving() || fragment.isDetached()
                || fragment.getActivity() == null || fragment.getActivity().isFinishing();
    }

    public static String getArg(String key, String defaultValue, Bundle arguments) {
        if (arguments == null) {
            return defaultValue;
        }
        String value = arguments.getString(key);
        return value == null ? defaultValue : value;
    }

    /** Throws IllegalStateException when the state is not as the caller needs it. */
    public static void checkState(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
