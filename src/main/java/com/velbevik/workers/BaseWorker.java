package com.velbevik.workers;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import results.WorkResult;
import work.WorkDataBuilder;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import androidx.work.WorkInfo;
import androidx.work.WorkQuery;

import java.util.ArrayList;
import java.util.List;
import androidx.work.Worker;
import androidx.annotation.NonNull;
import work.InputDataBuilder;

/**
 * The app's workers. A worker does its job on WorkManager's background executor, either in
 * runWork (answering WorkManager's Result) or in doWork (answering a WorkResult); it tells whether
 * it may go on (isRunning), and reports its progress as {total, done}.
 */
public abstract class BaseWorker extends ListenableWorker {
    public final Context appContext;

    public BaseWorker(Context context, WorkerParameters params) {
        super(context, params);
        appContext = context.getApplicationContext();
    }

    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        getBackgroundExecutor().execute(() -> {
            try {
                future.set(runWork());
            } catch (Throwable t) {
                future.setException(t);
            }
        });
        return future;
    }

    /** The work, as WorkManager's result: by default what doWork answers (none is a failure). */
    public Result runWork() {
        WorkResult result = doWork();
        return result == null ? Result.failure() : result.result;
    }

    /** The work of a worker that answers a WorkResult; none by default. */
    public WorkResult doWork() {
        return null;
    }

    /** The id of the notification that the worker shows while it runs. */
    public int getNotificationId() {
        return 0;
    }

    /** The worker's own id (its notification id where it shows one). */
    public int getWorkerId() {
        return getNotificationId();
    }

    /** Posts done out of total ({total, done}) as the work's "progress" in percent. */
    public void onProgress(double[] progress) {
        if (progress.length > 1 && progress[0] > 0) {
            setProgressAsync(new Data.Builder().putInt("progress", (int) (progress[1] * 100 / progress[0])).build());
        }
    }

    public boolean isRunning() {
        return !isStopped();
    }

    public boolean wasCancelled() {
        return isStopped();
    }

    /**
     * A request for the worker with the given input, tagged with the worker's class name and,
     * when tagged, also with the tag of its id (buildTag), which the screens that follow it watch.
     */
    public static OneTimeWorkRequest buildRequest(int workId, boolean tagged, Class<? extends ListenableWorker> type, WorkDataBuilder input) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(type).setInputData(input.build()).addTag(type.getName());
        if (tagged) {
            builder.addTag(buildTag(workId, type));
        }
        return builder.build();
    }

    /**
     * A one-time request of the worker with the builder's input, tagged with the id; a network
     * request waits until the device is connected.
     */
    public static OneTimeWorkRequest buildRequest(int id, boolean needsNetwork, Class<? extends ListenableWorker> worker, Data.Builder input) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(worker)
                .setInputData(input.build())
                .addTag(buildTag(id, worker));
        if (needsNetwork) {
            builder.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build());
        }
        return builder.build();
    }

    /** The unique work name of the worker for key (a guide, ...). */
    public static String getUniqueWorkName(Context context, Class<?> type, String key) {
        return context.getPackageName() + "." + type.getSimpleName() + "." + key;
    }

    /** The name under which a worker's work is unique for this app, with an optional suffix. */
    public static String uniqueWorkName(Context context, Class<?> worker, String suffix) {
        return getUniqueWorkName(context, worker, suffix == null ? "" : suffix);
    }

    /** The tag of a worker's work of one id. */
    public static String buildTag(int id, Class<?> worker) {
        return worker.getName() + "::" + id;
    }

    /** Cancels every run of the worker under that id, however it was enqueued. */
    public static void cancel(int id, Context context, Class<?> workerClass) {
        WorkManager.getInstance(context).cancelAllWorkByTag(buildTag(id, workerClass));
    }

    /** Enqueues the request as unique work of its worker class and suffix; returns the request. */
    public static OneTimeWorkRequest enqueueUnique(int id, boolean needsNetwork, String suffix,
                                                   Class<? extends ListenableWorker> workerClass, Data.Builder input,
                                                   ExistingWorkPolicy policy, Context context) {
        OneTimeWorkRequest request = buildRequest(id, needsNetwork, workerClass, input);
        WorkManager.getInstance(context).enqueueUniqueWork(uniqueWorkName(context, workerClass, suffix), policy, request);
        return request;
    }

    /** Enqueues unique work as above, with the input put value by value. */
    public static OneTimeWorkRequest enqueueUnique(int id, boolean needsNetwork, String suffix,
                                                   Class<? extends ListenableWorker> workerClass, InputDataBuilder input,
                                                   ExistingWorkPolicy policy, Context context) {
        return enqueueUnique(id, needsNetwork, suffix, workerClass, new Data.Builder().putAll(input.values), policy, context);
    }

    /** Logs how long a run took since its start (System.currentTimeMillis()). */
    public static void logDuration(long startTime) {
        android.util.Log.d("BaseWorker", "work took " + (System.currentTimeMillis() - startTime) + " ms");
    }


    /** A one-time request of the worker, with its tag, the input given, and a network when asked. */
    public static OneTimeWorkRequest buildRequest(int jobId, boolean needsNetwork, Class<? extends ListenableWorker> worker, InputDataBuilder input) {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(worker).addTag(buildTag(jobId, worker));
        if (needsNetwork) {
            builder.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build());
        }
        if (input != null) {
            builder.setInputData(input.build());
        }
        return builder.build();
    }

    /**
     * Whether any of the app's work is running now (with orQueued, also work waiting to run).
     * Reads WorkManager's records; an unreadable answer counts as not running.
     */
    public static boolean isRunning(Context context, boolean orQueued) {
        List<WorkInfo.State> states = new ArrayList<>();
        states.add(WorkInfo.State.RUNNING);
        if (orQueued) {
            states.add(WorkInfo.State.ENQUEUED);
        }
        try {
            return !WorkManager.getInstance(context).getWorkInfos(WorkQuery.Builder.fromStates(states).build()).get().isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether work of the worker under that id (its tag) is queued or running, not yet finished. */
    public static boolean isScheduled(int id, Context context, Class<?> workerClass) {
        try {
            for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosByTag(buildTag(id, workerClass)).get()) {
                if (!info.getState().isFinished()) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /** The progress that the work last posted, or null where it posted none. */
    public static Data getProgressData(WorkInfo info) {
        Data progress = info.getProgress();
        return progress.getKeyValueMap().isEmpty() ? null : progress;
    }
}
