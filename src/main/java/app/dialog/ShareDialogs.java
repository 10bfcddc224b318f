package app.dialog;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.trip.TripHelper;

/**
 * The share of an id through the apps that take text, as the app's other shares go (the system's
 * chooser). A fragment manager has no public way to its screen, so the share is this fragment,
 * added to the manager: it opens the chooser once it is created and takes itself away.
 */
public class ShareDialogs extends Fragment {
    /** Shares the id from the manager's screen; the data of the entry shared is not sent. */
    public static void show(String id, Object data, FragmentManager fragmentManager) {
        ShareDialogs share = new ShareDialogs();
        Bundle args = new Bundle();
        args.putString(Intent.EXTRA_TEXT, id);
        share.setArguments(args);
        fragmentManager.beginTransaction().add(share, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        TripHelper.shareIntent(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, requireArguments().getString(Intent.EXTRA_TEXT)), requireActivity());
    }
}
