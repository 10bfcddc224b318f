package com.velbevik.workers.app;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.WorkerParameters;

import app.sync.DelegatingAdapter;

import com.google.common.util.concurrent.ListenableFuture;
import com.velbevik.workers.BaseWorker;

import java.io.File;
import java.nio.file.Files;

import helpers.LocaleHelper;
import importing.ImportSettings;

/**
 * Sends the pictures of the user's journals that the server knows (they have a server id) and
 * that were not sent yet; each one sent is marked so. A failed exchange is retried by WorkManager.
 */
public final class SyncJournalPictureWorker extends BaseWorker {
    /** The sync job while it runs (started through DelegatingAdapter's future). */
    public java.util.concurrent.Future<?> task;

    public SyncJournalPictureWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /** Starts the sync through DelegatingAdapter (TaskDispatcher kind 24 runs runWork and completes the future). */
    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(new DelegatingAdapter(this, 0));
    }

    @NonNull
    @Override
    public Result runWork() {
        int userId = LocaleHelper.getUserId(appContext);
        data.AppSettings db = data.AppSettings.getInstance(appContext);
        File folder = new File(ImportSettings.create(true, settings.AppSettings.getInstance(appContext)).folder);
        try (Cursor cursor = db.rawQuery("select ZJOURNALENTRY.ZIDLOCAL, ZJOURNALENTRY.ZIMAGEFILENAME, ZJOURNAL.ZIDSHARE from ZJOURNALENTRY"
                        + " join ZJOURNAL on ZJOURNAL.ZIDLOCAL=ZJOURNALENTRY.ZJOURNALIDLOCAL where ZJOURNAL.ZUSERID=? and ZJOURNAL.ZIDSHARE>0"
                        + " and ZJOURNALENTRY.ZIMAGEFILENAME is not null and (ZJOURNALENTRY.ZUPLOADED is null or ZJOURNALENTRY.ZUPLOADED=0)",
                new String[]{String.valueOf(userId)})) {
            while (cursor.moveToNext()) {
                File picture = new File(folder, cursor.getString(1));
                if (!picture.isFile()) {
                    continue;
                }
                String url = JournalServer.journalsUrl(appContext, userId) + "/" + cursor.getInt(2) + "/pictures/" + cursor.getString(0);
                JournalServer.send("PUT", url, "application/octet-stream", Files.readAllBytes(picture.toPath()));
                db.execSql("update ZJOURNALENTRY set ZUPLOADED=1 where ZIDLOCAL=?", new Object[]{cursor.getString(0)});
            }
        } catch (Exception e) {
            return Result.retry();
        }
        return Result.success();
    }
}
