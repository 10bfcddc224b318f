// Stand-in for Google Play services location's GeofencingClient (not served on Maven Central): it
// keeps the pending intents of the geofences that are on, in this process; no geofence ever fires.
package com.google.android.gms.location;

import android.app.PendingIntent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GeofencingClient {
    final Set<PendingIntent> active = Collections.synchronizedSet(new HashSet<>());

    /** Turns off the geofences of the intent; the task is complete at once. */
    public Task<Void> removeGeofences(PendingIntent intent) {
        active.remove(intent);
        return Tasks.forResult(null);
    }
}
