package prompts;

import androidx.lifecycle.LifecycleOwner;

import app.location.Lifecycle;
import app.location.LocationPermissionFlow;

/**
 * A location permission flow of a screen (app.location.LocationPermissionFlow, with the same
 * request base, mode and background flag) whose end goes to a PromptListener. The static methods
 * hand a dialog's button, by request code, to the flows that own it.
 */
public final class ActionPrompt {
    public final PromptListener listener;
    public final LocationPermissionFlow flow;

    public ActionPrompt(int requestBase, int mode, boolean backgroundAccess, PromptListener listener, LifecycleOwner owner) {
        this.listener = listener;
        this.flow = new LocationPermissionFlow(requestBase, mode, backgroundAccess, new Lifecycle() {
            @Override
            public void onCancelled() {
                listener.onCancel();
            }

            @Override
            public void onDeclined() {
                listener.onDeclined();
            }

            @Override
            public void onGranted() {
                listener.onGranted();
            }
        }, owner);
    }

    /** Starts the flow: location services, then the permissions; null is ignored. */
    public static void show(ActionPrompt prompt, LifecycleOwner owner) {
        if (prompt != null) {
            LocationPermissionFlow.requestServicesCheck(prompt.flow, owner);
        }
    }

    /** Unregisters the flow's launchers; null is ignored. */
    public static void release(ActionPrompt prompt) {
        if (prompt != null) {
            LocationPermissionFlow.release(prompt.flow);
        }
    }

    public static void handleNegative(int requestCode, LifecycleOwner owner, ActionPrompt... prompts) {
        LocationPermissionFlow.dispatchResult(requestCode, owner, flows(prompts));
    }

    public static void handleNeutral(int requestCode, LifecycleOwner owner, ActionPrompt... prompts) {
        LocationPermissionFlow.recordDeclined(requestCode, owner, flows(prompts));
    }

    /** Whether one of the flows owned the request code. */
    public static boolean handlePositive(int requestCode, LifecycleOwner owner, ActionPrompt... prompts) {
        return LocationPermissionFlow.dispatchRequest(requestCode, owner, flows(prompts));
    }

    private static LocationPermissionFlow[] flows(ActionPrompt[] prompts) {
        LocationPermissionFlow[] flows = new LocationPermissionFlow[prompts.length];
        for (int i = 0; i < prompts.length; i++) {
            flows[i] = prompts[i] == null ? null : prompts[i].flow;
        }
        return flows;
    }
}
