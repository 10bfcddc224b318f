package viewutils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tripmasters.guides.R;

import listing.ListScreenLauncher;

/** Puts a screen's content in place. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Injects the list of the places of the screen's subject (argument SUBJECT_ID_1, with its
     * place ID_M_POI_KEY) into the screen's list container, once: a recreated screen gets its
     * list back from the fragment manager.
     */
    public static void inject(Fragment screen) {
        FragmentManager fm = screen.getChildFragmentManager();
        if (fm.findFragmentById(R.id.skipListContainer) != null) {
            return;
        }
        Bundle args = screen.requireArguments();
        fm.beginTransaction()
                .add(R.id.skipListContainer, ListScreenLauncher.create(ListScreenLauncher.MODE_SUBJECT, -1, -1,
                        args.getInt("SUBJECT_ID_1"), -1, -1, false, args.getInt("ID_M_POI_KEY"), 0, 0, -1, null, null, null,
                        -1, -1, -1, -1, false, false, false))
                .commit();
    }
}
