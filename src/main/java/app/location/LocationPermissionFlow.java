/*
 * Runs a multi-step location permission request for a lifecycle owner and reports the outcome to a
 * handler through onGranted, onDeclined or onCancelled. The constructor registers six result
 * launchers. Five of them call back into PermissionStep with types 0 to 4, and one goes to a
 * TaskCompleteListener. release unregisters all six. handleRequest at base+2470000 is the entry
 * step: it checks fine and then background grants, and shows a rationale dialog or launches the
 * system prompt. The dialog codes it issues come back through dispatchRequest, dispatchResult or
 * recordDeclined, which search the given flows for the one whose base matches. Declines are stored
 * under keys built from the base.
 */
package app.location;

import tasks.TaskCompleteListener;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import utils.LocaleHelper;
import utils.StringUtils;

import checkin.CheckInUrlResolver;

import views.ViewUtils;

import location.LocationRequester;

import dialogs.PermissionDialogs;

import results.ResultLauncher;

// Request codes are offsets added to requestBase; each offset selects one step of the flow.
public final class LocationPermissionFlow {
    /**
     * When true, a stored decline skips the rationale dialog and reports onDeclined directly, and
     * it is also passed to every dialog shown.
     */
    public final boolean backgroundAccess;
    public ResultLauncher backgroundLauncher;
    public ResultLauncher fineLocationLauncher;
    /**
     * Receives the flow's final outcome: onGranted, onDeclined or onCancelled.
     */
    public final Lifecycle handler;
    /**
     * The value 2460000 means fine location alone counts as granted; any other value requires
     * hasFullLocationAccess.
     */
    public final int mode;
    public ResultLauncher permissionRequestLauncher;
    /**
     * Added to every offset to form request codes, so flows with different bases can share one
     * owner without their codes colliding.
     */
    public final int requestBase;
    public ResultLauncher servicesLauncher;
    public ResultLauncher settingsIntentLauncher;
    public ResultLauncher settingsLauncher;

    /**
     * With no context, every launcher stays null; handleRequest then also returns early because
     * the context is missing.
     */
    public LocationPermissionFlow(int requestBase, int mode, boolean backgroundAccess, Lifecycle handler, LifecycleOwner owner) {
        this.backgroundAccess = backgroundAccess;
        this.requestBase = requestBase;
        this.mode = mode;
        this.handler = handler;
        Context context = ViewUtils.getContext(owner);
        if (context == null) {
            return;
        }
        // The last argument picks the PermissionStep branch that handles this launcher's result.
        this.servicesLauncher = ViewUtils.registerActivityLauncher(new PermissionStep(this, context, owner, 0), owner);
        this.fineLocationLauncher = ViewUtils.registerActivityLauncher(new PermissionStep(this, context, owner, 1), owner);
        this.permissionRequestLauncher = ViewUtils.registerPermissionLauncher(new PermissionStep(this, context, owner, 2), owner);
        this.settingsLauncher = ViewUtils.registerPermissionLauncher(new PermissionStep(this, context, owner, 3), owner);
        this.settingsIntentLauncher = ViewUtils.registerActivityLauncher(new TaskCompleteListener(this, owner, 25), owner);
        this.backgroundLauncher = ViewUtils.registerActivityLauncher(new PermissionStep(this, context, owner, 4), owner);
    }

    /**
     * Null flows are ignored; each launcher is unregistered and then cleared so the flow holds no
     * registration afterwards.
     */
    public static void release(LocationPermissionFlow flow) {
        if (flow != null) {
            ViewUtils.unregister(flow.servicesLauncher);
            flow.servicesLauncher = null;
            ViewUtils.unregister(flow.fineLocationLauncher);
            flow.fineLocationLauncher = null;
            ViewUtils.unregister(flow.backgroundLauncher);
            flow.backgroundLauncher = null;
            ViewUtils.unregister(flow.permissionRequestLauncher);
            flow.permissionRequestLauncher = null;
            ViewUtils.unregister(flow.settingsIntentLauncher);
            flow.settingsIntentLauncher = null;
            ViewUtils.unregister(flow.settingsLauncher);
            flow.settingsLauncher = null;
        }
    }

    /**
     * Handles results for the flow codes: the entry code may show the setup dialog, and the three
     * dialog codes end the flow as cancelled. It returns at the first flow whose code matches.
     */
    public static void dispatchResult(int requestCode, LifecycleOwner owner, LocationPermissionFlow... flows) {
        for (LocationPermissionFlow flow : flows) {
            if (flow != null) {
                Lifecycle handler = flow.handler;
                int base = flow.requestBase;
                // With base 100, only code 2470100 matches this branch.
                if (requestCode == base + 2470000) {
                    Context context = ViewUtils.getContext(owner);
                    if (context == null || !CheckInUrlResolver.supportsBackgroundLocation() || !StringUtils.needsExtraSetup(context)) {
                        return;
                    }
                    PermissionDialogs.showSetupDialog(base + 4400000, owner);
                    return;
                } else if (requestCode == base + 4420000) {
                    // A dismissed fine-location, setup or background dialog ends the flow as
                    // cancelled.
                    handler.onCancelled();
                    return;
                } else if (requestCode == base + 4400000) {
                    handler.onCancelled();
                    return;
                } else if (requestCode == base + 4410000) {
                    handler.onCancelled();
                    return;
                }
            }
        }
    }

    /**
     * Persists that the user declined the background or fine dialog, then reports onDeclined. A
     * missing context or activity stops the whole loop, not only the current flow.
     */
    public static void recordDeclined(int requestCode, LifecycleOwner owner, LocationPermissionFlow... flows) {
        for (LocationPermissionFlow flow : flows) {
            if (flow != null) {
                int base = flow.requestBase;
                Lifecycle handler = flow.handler;
                Context context = ViewUtils.getContext(owner);
                if (context == null || ViewUtils.getActivity(owner) == null) {
                    return;
                }
                if (requestCode == base + 4410000) {
                    // With base 100 the key is "DAA_100_4410000", the same key handleRequest reads
                    // before showing the background dialog.
                    LocaleHelper.getInstance(context).putBoolean("DAA_" + base + "_4410000", true);
                    handler.onDeclined();
                    return;
                } else if (requestCode == base + 4420000) {
                    LocaleHelper.getInstance(context).putBoolean("DAA_" + base + "_4420000", true);
                    handler.onDeclined();
                    return;
                }
            }
        }
    }

    /**
     * Returns true at the first non-null flow whose handleRequest reports the code as handled.
     */
    public static boolean dispatchRequest(int requestCode, LifecycleOwner owner, LocationPermissionFlow... flows) {
        for (LocationPermissionFlow flow : flows) {
            if (flow != null && flow.handleRequest(requestCode, owner)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the flow by sending it its own entry code.
     */
    public static void requestServicesCheck(LocationPermissionFlow flow, LifecycleOwner owner) {
        if (flow != null) {
            flow.handleRequest(flow.requestBase + 2470000, owner);
        }
    }

    /**
     * Nothing happens once the owner is finishing.
     */
    public final void notifyGranted(LifecycleOwner owner) {
        if (!ViewUtils.isFinishing(owner)) {
            // onGranted fires only when ensureLocationEnabled returns true; it receives the offset
            // that handleRequest maps to opening the system location settings.
            if (LocationRequester.ensureLocationEnabled(this.requestBase + 4430000, owner)) {
                this.handler.onGranted();
            }
        }
    }

    /**
     * Returns false only for codes with none of this flow's offsets; every other path counts as
     * handled.
     */
    public final boolean handleRequest(int requestCode, LifecycleOwner owner) {
        Context context = ViewUtils.getContext(owner);
        // A missing context or activity still returns true, so dispatchRequest stops at this flow.
        if (context == null) {
            return true;
        }
        if (ViewUtils.getActivity(owner) == null) {
            return true;
        }
        int base = this.requestBase;
        if (requestCode == base + 2470000) {
            // Picks the grant level that counts as done: fine only for mode 2460000, full access
            // otherwise.
            if (this.mode != 2460000) {
                if (StringUtils.hasFullLocationAccess(context)) {
                    notifyGranted(owner);
                    return true;
                }
            } else if (StringUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
                notifyGranted(owner);
                return true;
            }
            // Reached when the required level is not yet held.
            if (StringUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
                // Fine is held, but background location is not supported, so the flow returns with
                // no callback.
                if (!CheckInUrlResolver.supportsBackgroundLocation()) {
                    return true;
                }
                if (!StringUtils.hasBackgroundLocationPermission(context)) {
                    // If a rationale is due, the background dialog is shown; if not, the system
                    // prompt is launched directly.
                    if (ViewUtils.shouldShowRationale("android.permission.ACCESS_BACKGROUND_LOCATION", owner)) {
                        if (this.backgroundAccess) {
                            LocaleHelper prefs = LocaleHelper.getInstance(context);
                            // Set once the user has declined this settings dialog before.
                            if (prefs.getBoolean("DAA_" + base + "_4410000", false)) {
                                this.handler.onDeclined();
                                return true;
                            }
                        }
                        PermissionDialogs.showBackgroundLocationDialog(base + 4410000, this.backgroundAccess, owner);
                        return true;
                    }
                    // The answer to this prompt arrives in PermissionStep type 3.
                    ResultLauncher launcher = this.settingsLauncher;
                    if (launcher != null) {
                        launcher.launch(new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"});
                    }
                    return true;
                }
            } else if (ViewUtils.shouldShowRationale("android.permission.ACCESS_FINE_LOCATION", owner)) {
                if (this.backgroundAccess) {
                    LocaleHelper prefs = LocaleHelper.getInstance(context);
                    if (prefs.getBoolean("DAA_" + base + "_4420000", false)) {
                        this.handler.onDeclined();
                        return true;
                    }
                }
                PermissionDialogs.showFineLocationDialog(base + 4420000, this.backgroundAccess, owner);
                return true;
            } else {
                // First-time request for fine location; the answer arrives in PermissionStep type
                // 2.
                ResultLauncher launcher = this.permissionRequestLauncher;
                String[] permissions = {"android.permission.ACCESS_FINE_LOCATION"};
                if (launcher != null) {
                    launcher.launch(permissions);
                    return true;
                }
                return true;
            }
        } else if (requestCode == base + 4420000) {
            // Positive action of the fine-location dialog: app settings open, and the return is
            // handled by PermissionStep type 1.
            StringUtils.launchAppSettings(this.fineLocationLauncher, owner);
            return true;
        } else if (requestCode == base + 4410000) {
            StringUtils.launchAppSettings(this.servicesLauncher, owner);
            return true;
        } else if (requestCode == base + 4430000) {
            // Reached through the code notifyGranted passes; the return goes to the
            // TaskCompleteListener.
            ViewUtils.launchIntent(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), this.settingsIntentLauncher);
            return true;
        } else if (requestCode != base + 4400000) {
            return false;
        } else {
            StringUtils.launchAppSettings(this.backgroundLauncher, owner);
            return true;
        }
        return true;
    }
}
