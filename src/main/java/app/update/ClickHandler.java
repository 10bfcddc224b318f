/*
 * Routes taps on the guide update screen's buttons by a mode fixed at construction:
 * GuideUpdateFragment gives 0 to the cancel button, 1 to the update button, 2 to the share button
 * and 3 to the details button. Modes 1 and 2 start an update that reports to the fragment's shared
 * syncObserver. Mode 0 opens the cancel-download dialog, and any other mode opens the details
 * dialog.
 */
package app.update;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.helpers2.AppUtils;

import com.tripmasters.guides.R;

import details.UpdateDetailsDialog;

import dialogs.BaseDialogFragment;
import dialogs.UpdateStarter;

import views.ViewUtils;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final GuideUpdateFragment fragment;

    public ClickHandler(GuideUpdateFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0: {
                AppUtils.showCancelDownloadDialog(null, fragment);
                break;
            }
            case 1: {
                StateObserver observer = fragment.syncObserver;
                FragmentActivity activity = fragment.getActivity();
                // Mode 1 starts only if AppUtils.checkNetworkLater returns true for the
                // not-connected message; mode 2 below skips both this check and
                // UpdateStarter.prepare.
                if (AppUtils.checkNetworkLater(R.string.You_are_not_connected_to_the_Internet, activity)) {

                    UpdateStarter.prepare(activity);

                    ViewUtils.startUpdate(observer, fragment);
                }
                break;
            }
            case 2: {
                ViewUtils.startUpdate(fragment.syncObserver, fragment);
                break;
            }
            default: {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                // The same class-name tag is used to dismiss and to show, so a repeat tap replaces
                // the earlier details dialog.
                BaseDialogFragment.dismissByTag(childFragmentManager, UpdateDetailsDialog.class.toString());
                UpdateDetailsDialog detailsDialog = new UpdateDetailsDialog();
                detailsDialog.setStyle(0, R.style.Theme_Mtrip_Dialog_FullScreen);
                Bundle bundle = new Bundle();
                detailsDialog.setArguments(bundle);
                detailsDialog.show(childFragmentManager, UpdateDetailsDialog.class.toString());
                break;
            }
        }
    }
}
