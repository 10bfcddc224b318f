package app.dialog;

import androidx.fragment.app.Fragment;

import app.badge.PermissionViewCallback;
import permissions.PermissionHelper;
import results.ResultListener;

/** The notification permission flow of a settings screen, answered through its dialogs' buttons. */
public final class DialogFlow {
    public PermissionHelper helper;

    public DialogFlow(boolean openSettingsWhenDenied, Object callback, ResultListener resultListener, Fragment owner) {
        helper = new PermissionHelper(openSettingsWhenDenied,
                callback instanceof PermissionViewCallback ? (PermissionViewCallback) callback : null, resultListener, owner);
    }

    public static void handlePositive(int requestCode, DialogFlow flow, Fragment owner) {
        if (flow != null) {
            PermissionHelper.onPositive(requestCode, flow.helper, owner);
        }
    }

    public static void handleNegative(int requestCode, DialogFlow flow) {
        if (flow != null) {
            PermissionHelper.onNegative(requestCode, flow.helper);
        }
    }

    public static void handleNeutral(int requestCode, DialogFlow flow, Fragment owner) {
        if (flow != null) {
            PermissionHelper.onNeutral(requestCode, flow.helper, owner);
        }
    }

    /** The permission was refused for good: the app's settings are where it can be allowed. */
    public static void handleFailure(int requestCode, DialogFlow flow, Fragment owner) {
        if (flow != null) {
            PermissionHelper.requestOpenSettings(requestCode, flow.helper, owner);
        }
    }

    public static void release(DialogFlow flow) {
        if (flow != null) {
            PermissionHelper.release(flow.helper);
            flow.helper = null;
        }
    }
}
