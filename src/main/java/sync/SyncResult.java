package sync;

import androidx.work.ListenableWorker;

/**
 * What one run of the trip sync found: whether the signed-in user has a current trip, and the
 * result to hand to WorkManager (none: the default result).
 */
public final class SyncResult {
    public boolean hasTrip;
    public ListenableWorker.Result result;
}
