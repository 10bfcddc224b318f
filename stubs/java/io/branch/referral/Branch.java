// Stand-in for Branch's Android link library (io.branch.referral.Branch), which no registry
// serves: the link session of the app's start. It opens no network session and reports that the
// app was started with no link: the listener gets empty link data and no error.
package io.branch.referral;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

public final class Branch {

    /** Hears the end of the link session of the app's start: the link data, or an error. */
    public interface BranchReferralInitListener {
        void a(JSONObject linkData, BranchError error);
    }

    private static Branch instance;

    private final Context context;

    private Branch(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Branch getInstance(Context context) {
        if (instance == null) {
            instance = new Branch(context);
        }
        return instance;
    }

    /** Starts the link session for the start's data URI (may be null); it ends at once with no link. */
    public void initSession(BranchReferralInitListener listener, Uri data) {
        if (listener != null) {
            listener.a(new JSONObject(), null);
        }
    }
}
