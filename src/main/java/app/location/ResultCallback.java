/*
 * Starts camera capture through the launcher held as the first item of a SwitchableTask once a
 * result arrives. Type 0 treats the result as a permission grant map and launches only when every
 * entry is granted; otherwise it shows the permission-denied dialog. Any other type launches on
 * every result.
 */
package app.location;

import utils.StringUtils;

import app.util2.TripHelpers;

import app.util3.SwitchableTask;

import java.util.Map;

import dialogs.PermissionDialogs;

import results.ResultData;
import results.ResultLauncher;
import results.ResultListener;

public final class ResultCallback implements ResultListener {
    public final int type;
    public final SwitchableTask callback;
    public final androidx.lifecycle.LifecycleScreen lifecycleOwner;

    public ResultCallback(SwitchableTask switchableTask, androidx.lifecycle.LifecycleScreen owner, int type) {
        this.type = type;
        this.callback = switchableTask;
        this.lifecycleOwner = owner;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.type) {
            case 0:
                // A single refused permission is enough to send the flow to the denied dialog.
                boolean allGranted = StringUtils.areAllGranted((Map) obj);
                androidx.lifecycle.LifecycleScreen owner = this.lifecycleOwner;
                if (allGranted) {
                    TripHelpers.launchCameraCapture((ResultLauncher) this.callback.getFirst(), owner);
                    return;
                } else {
                    PermissionDialogs.showPermissionDenied(owner);
                    return;
                }
            default:
                ResultData result = (ResultData) obj;
                // Non-zero types launch capture regardless of what the result holds.
                TripHelpers.launchCameraCapture((ResultLauncher) this.callback.getFirst(), this.lifecycleOwner);
                return;
        }
    }
}
