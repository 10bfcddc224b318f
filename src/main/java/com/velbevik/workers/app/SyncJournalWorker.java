package com.velbevik.workers.app;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.WorkerParameters;

import app.sync.DelegatingAdapter;

import com.google.common.util.concurrent.ListenableFuture;
import com.velbevik.workers.BaseWorker;

import org.json.JSONObject;

import helpers.LocaleHelper;

/**
 * The sync of the journal with the server: with pub_j, each journal of the user that waits to be
 * published (or was already sent) is sent with its title and privacy, and the id that the server
 * answers is kept as its server id. A failed exchange is retried by WorkManager.
 */
public final class SyncJournalWorker extends BaseWorker {
    /** The sync job while it runs (started through DelegatingAdapter's future). */
    public java.util.concurrent.Future<?> task;

    public SyncJournalWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /** WorkManager tags each request with its worker's class name, so this finds the sync work. */
    public static String getWorkTag() {
        return SyncJournalWorker.class.getName();
    }

    /** Queues the journal sync (id 2016) after the given worker's trip sync, unless one is waiting; publish sets pub_j. */
    public static void enqueue(boolean publish, boolean autoVerify, BaseWorker worker) {
        work.InputDataBuilder input = new work.InputDataBuilder(2);
        input.values.put("pub_j", publish);
        input.values.put("auto_verify", autoVerify);
        BaseWorker.enqueueUnique(2016, true, "", SyncJournalWorker.class, input, androidx.work.ExistingWorkPolicy.KEEP, worker.appContext);
    }

    /** Starts the sync through DelegatingAdapter (TaskDispatcher kind 25 runs runWork and completes the future). */
    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(new DelegatingAdapter(this, 1));
    }

    @NonNull
    @Override
    public Result runWork() {
        if (!getInputData().getBoolean("pub_j", false)) {
            return Result.success();
        }
        int userId = LocaleHelper.getUserId(appContext);
        data.AppSettings db = data.AppSettings.getInstance(appContext);
        try (Cursor cursor = db.rawQuery("select ZIDLOCAL, ZTITLE, ZPRIVACY, ZIDSHARE from ZJOURNAL where ZUSERID=? and (ZTOPUBLISH=1 or ZIDSHARE>0)",
                new String[]{String.valueOf(userId)})) {
            while (cursor.moveToNext()) {
                JSONObject journal = new JSONObject()
                        .put("idLocal", cursor.getString(0))
                        .put("title", cursor.getString(1))
                        .put("privacy", cursor.getInt(2));
                int serverId = cursor.getInt(3);
                // The travel API's journal calls, with the signed-in user's token.
                net.ApiResponse reply = serverId > 0 ? app.api.TravelApi.updateJournal(serverId, appContext, journal)
                        : app.api.TravelApi.createJournal(journal, appContext);
                if (!net.ApiResponse.isSuccessful(reply)) {
                    return Result.retry();
                }
                int id = new JSONObject((String) reply.body).optInt("id", serverId);
                db.execSql("update ZJOURNAL set ZIDSHARE=?, ZTOPUBLISH=0 where ZIDLOCAL=?", new Object[]{id, cursor.getString(0)});
            }
        } catch (Exception e) {
            return Result.retry();
        }
        return Result.success();
    }
}
