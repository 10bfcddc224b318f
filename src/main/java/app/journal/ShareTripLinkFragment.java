/*
 * The content of the share-trip-link dialog. It shows a mail share button, and a visit-page button
 * that appears only when a trip page URL exists. close() closes the hosting dialog, and it works
 * only while the parent fragment is a DialogFragment.
 */
package app.journal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tripmasters.guides.R;

import app.util.StringUtils;

import app.fragments.BaseFragment;

import subjects.ClickHandler;

import app.links.VisitPageListener;

public class ShareTripLinkFragment extends BaseFragment {
    public ShareTripLinkFragment() {
    }

    /** Closes the dialog that hosts this content (ShareTripLinkDialog). */
    public void close() {
        // Nothing happens if the fragment is hosted elsewhere. Allowing state loss lets the call
        // succeed after the host has saved its state.
        if (getParentFragment() instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) getParentFragment()).dismissAllowingStateLoss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater i, ViewGroup c, Bundle s) {
        View view = i.inflate(R.layout.dialog_share_trip_link_activity, c, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle b) {
        super.onViewCreated(view, b);
        view.findViewById(R.id.shareByMailBtn).setOnClickListener(new ClickHandler(this, 3));
        String url = StringUtils.getTripPageUrl(this.getHostContext());
        // An empty or missing trip page URL hides the visit button, so it is never bound to a
        // blank link.
        if (StringUtils.isEmpty(url)) {
            view.findViewById(R.id.visitPageBtn).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.visitPageBtn).setOnClickListener(new VisitPageListener(this, url, 27));
        }
    }
}
