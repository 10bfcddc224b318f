package app.support;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import settings.AppSettings;

/** The dialog that shares pictures of the trip chosen in its list (a SharePictureAdapter). */
public class SharePictureFragment extends DialogFragment {
    public RecyclerView pictureList;
    /** While locked, sharing does not start. */
    public boolean isLocked;

    public AppSettings database() {
        return AppSettings.getInstance(requireContext());
    }
}
