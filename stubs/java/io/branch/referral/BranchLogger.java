// Stand-in for Branch's Android SDK logger (io.branch.referral.BranchLogger), which no registry serves:
// it writes the SDK's error messages to the Android log.
package io.branch.referral;

import android.util.Log;

public final class BranchLogger {
    private BranchLogger() {
    }

    public static void e(String message) {
        Log.e("BranchSDK", message);
    }
}
