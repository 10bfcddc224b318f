package app.links;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

/** Opens a web page, from a fragment's button, in the browser. */
public final class VisitPageListener implements View.OnClickListener {
    public final Fragment fragment;
    public final String url;
    /** Which page the button opens: 27 is the trip's page. */
    public final int kind;

    public VisitPageListener(Fragment fragment, String url, int kind) {
        this.fragment = fragment;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No browser on the device: the page cannot be shown.
        }
    }
}
