/*
 * Handles the result of one launcher registered by LocationPermissionFlow, with type selecting the
 * step. Types 0, 1 and 4 follow returns from app settings, type 2 follows the fine-location
 * prompt, and type 3 follows the background prompt. Each branch reads the current grants from the
 * context. It then reports success through notifyGranted, re-enters handleRequest, or shows the
 * next dialog. Each dialog gets a code built from the flow's base, so the user's answer routes
 * back through the flow's static dispatch methods.
 */
package app.location;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import utils.StringUtils;

import java.util.Map;

import checkin.CheckInUrlResolver;

import views.ViewUtils;

import dialogs.PermissionDialogs;

import results.ResultData;
import results.ResultListener;

public final class PermissionStep implements ResultListener {
    /**
     * Matches the integer each launcher was registered with in the flow's constructor; values
     * other than 0 to 3 take the default branch.
     */
    public final int type;
    public final LocationPermissionFlow flow;
    public final Context context;
    public final LifecycleOwner lifecycleOwner;

    public PermissionStep(LocationPermissionFlow locationPermissionFlow, Context context, LifecycleOwner owner, int type) {
        this.type = type;
        this.flow = locationPermissionFlow;
        this.context = context;
        this.lifecycleOwner = owner;
    }

    @Override
    public final void onResult(Object obj) {
        Context context = this.context;
        LocationPermissionFlow locationPermissionFlow = this.flow;
        LifecycleOwner owner = this.lifecycleOwner;
        switch (this.type) {
            case 0:
                ResultData servicesResult = (ResultData) obj;
                // Returning from app settings opened by the background dialog: full access
                // completes the flow, and anything less shows the fine-location dialog.
                if (StringUtils.hasFullLocationAccess(context)) {
                    locationPermissionFlow.notifyGranted(owner);
                    return;
                }
                PermissionDialogs.showFineLocationDialog(locationPermissionFlow.requestBase + 4420000, locationPermissionFlow.backgroundAccess, owner);
                return;
            case 1:
                ResultData fineResult = (ResultData) obj;
                Lifecycle handler = locationPermissionFlow.handler;
                boolean backgroundAccess = locationPermissionFlow.backgroundAccess;
                if (StringUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
                    locationPermissionFlow.notifyGranted(owner);
                    return;
                }
                // A rationale being due means asking again is still possible, so the dialog
                // returns.
                if (ViewUtils.shouldShowRationale("android.permission.ACCESS_FINE_LOCATION", owner)) {
                    PermissionDialogs.showFineLocationDialog(locationPermissionFlow.requestBase + 4420000, backgroundAccess, owner);
                    return;
                } else if (backgroundAccess) {
                    handler.onDeclined();
                    return;
                } else {
                    handler.onCancelled();
                    return;
                }
            case 2:
                Map grants = (Map) obj;
                int base = locationPermissionFlow.requestBase;
                boolean background = locationPermissionFlow.backgroundAccess;
                if (StringUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
                    // Mode 2460000 is satisfied by fine location alone; any other mode also needs
                    // background, so the background dialog follows.
                    if (locationPermissionFlow.mode == 2460000 || StringUtils.hasBackgroundLocationPermission(context)) {
                        locationPermissionFlow.notifyGranted(owner);
                        return;
                    } else {
                        PermissionDialogs.showBackgroundLocationDialog(base + 4410000, background, owner);
                        return;
                    }
                }
                // Fine denied: the dialog's positive action leads to app settings through code
                // 4420000.
                PermissionDialogs.showFineLocationDialog(base + 4420000, background, owner);
                return;
            case 3:
                int settingsBase = locationPermissionFlow.requestBase;
                Map settingsGrants = (Map) obj;
                // Nothing happens unless fine is held and background location is supported, so no
                // callback fires in those cases.
                if (StringUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION") && CheckInUrlResolver.supportsBackgroundLocation()) {
                    if (StringUtils.hasBackgroundLocationPermission(context)) {
                        // Re-enters the entry step so the mode's requirement is checked again
                        // before notifyGranted is called.
                        locationPermissionFlow.handleRequest(settingsBase + 2470000, owner);
                        return;
                    } else {
                        PermissionDialogs.showBackgroundLocationDialog(settingsBase + 4410000, locationPermissionFlow.backgroundAccess, owner);
                        return;
                    }
                }
                return;
            default:
                ResultData setupResult = (ResultData) obj;
                // Type 4 shows the setup dialog again while extra setup is still needed; otherwise
                // it returns quietly.
                if (CheckInUrlResolver.supportsBackgroundLocation() && StringUtils.needsExtraSetup(context)) {
                    PermissionDialogs.showSetupDialog(locationPermissionFlow.requestBase + 4400000, owner);
                    return;
                }
                return;
        }
    }
}
