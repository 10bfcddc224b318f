package app.core;

import androidx.work.ListenableWorker;

/** The outcomes of the app's workers as WorkManager takes them (results.WorkResult's). */
public final class WorkResult {
    private WorkResult() {
    }

    public static ListenableWorker.Result success() {
        return results.WorkResult.success().result;
    }
}
