package app.support;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** Fragment helpers of the journal's screens. */
public final class StringUtils {
    private StringUtils() {
    }

    /** A new transaction of the fragment manager (the second names the same manager). */
    public static FragmentTransaction beginTransaction(FragmentManager fm, FragmentManager host) {
        return fm.beginTransaction();
    }
}
