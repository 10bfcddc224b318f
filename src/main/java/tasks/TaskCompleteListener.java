package tasks;

import androidx.lifecycle.LifecycleOwner;

import app.location.LocationPermissionFlow;

import results.ResultListener;

/**
 * Picks up a flow when a screen that it started returns. Kind 25: back from the location source
 * settings, the location permission flow grants when location is now on.
 */
public final class TaskCompleteListener implements ResultListener {
    private final Object target;
    private final Object owner;
    private final int kind;

    public TaskCompleteListener(Object target, Object owner, int kind) {
        this.target = target;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        if (kind == 25) {
            ((LocationPermissionFlow) target).notifyGranted((LifecycleOwner) owner);
        }
    }
}
