/*
 * A full dialog that hosts ShareTripLinkFragment as a child, which holds the actual share content.
 * showDialog dismisses any earlier copy under the same tag. It then sets a no-title style and an
 * arguments bundle, and shows the dialog. onViewCreated adds the child fragment with those same
 * arguments.
 */
package app.journal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tripmasters.guides.R;

import app.support.StringUtils;

import app.dialogs.BaseDialogFragment;

public class ShareTripLinkDialog extends BaseDialogFragment {
    public ShareTripLinkDialog() {
    }

    public static void showDialog(FragmentManager fm) {
        BaseDialogFragment.dismissExisting(fm, ShareTripLinkDialog.class.toString());
        ShareTripLinkDialog dialog = new ShareTripLinkDialog();
        // Style 1 is DialogFragment.STYLE_NO_TITLE, and theme 0 keeps the default theme.
        dialog.setStyle(1, 0);
        Bundle params = new Bundle();
        params.putInt("facebook-session", -111);
        dialog.setArguments(params);
        dialog.show(fm, ShareTripLinkDialog.class.toString());
    }

    @Override
    public final View onCreateView(LayoutInflater i, ViewGroup c, Bundle s) {
        View view = i.inflate(R.layout.dialog_share_trip_link_dialog, c, false);
        return view;
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        FragmentManager fm1 = this.getChildFragmentManager();
        FragmentTransaction transaction = StringUtils.beginTransaction(fm1, fm1);
        Fragment fragment = new ShareTripLinkFragment();
        // The child gets the dialog's own arguments, so values set in showDialog reach the content
        // fragment.
        fragment.setArguments(this.getArguments());
        // The child fragment is added with no tag, and the dialog's layout must provide the
        // default_container_fragment container.
        transaction.add(R.id.default_container_fragment, fragment, (String) null);
        transaction.commit();
    }
}
