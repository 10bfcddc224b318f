package com.velbevik.view.expense.workers;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.velbevik.workers.BaseWorker;

import work.InputDataBuilder;
import android.content.ContentValues;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import org.json.JSONArray;
import org.json.JSONObject;
import java.util.Locale;
import api.ApiClient;
import app.download.ServerUrls;
import net.ApiResponse;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import core.Strings;
import core.Users;
import expenses.ExpenseStore;
import json.JsonBuilders;
import net.ApiResult;
import prefs.Preferences;
import progress.ProgressCallback;
import settings.AppSettings;
import trips.Trips;

/** The sync of the trip's expenses with the server, after a trip sync. */
public class ExpenseWorker extends BaseWorker {
    public ExpenseWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /** Queues the worker (id 2001) after the trip sync that the given worker ran, in place of one still waiting. */
    public static void enqueue(BaseWorker worker) {
        InputDataBuilder input = new InputDataBuilder(1);
        BaseWorker.enqueueUnique(ID, true, "", ExpenseWorker.class, input, ExistingWorkPolicy.REPLACE, worker.appContext);
    }

    public static final int ID = 2001;

    @Override
    public Result runWork() {
        settings.AppSettings db = settings.AppSettings.getInstance(appContext);
        int voyageId = downloads.DownloadSettings.getCurrentVoyageId(db);
        if (voyageId == -1) {
            return Result.success();
        }
        String url = String.format(Locale.US, "%s/%d/expenses", ServerUrls.baseUrl, voyageId);
        try {
            ApiResponse response = ApiClient.postWithBody("GET", url, core.ApiBase.getAuthToken(appContext), "", true, "travelapp/2.0.7 (Android)");
            if (!ApiResponse.isSuccessful(response) || response.body == null) {
                return Result.retry();
            }
            JSONArray expenses = new JSONArray(String.valueOf(response.body));
            android.database.sqlite.SQLiteDatabase database = db.getWritableDatabase();
            database.beginTransaction();
            try {
                database.delete("ZEXPENSE", "ZVOYAGEID = ? AND ifnull(ZIDMTRIP, 0) > 0", new String[]{String.valueOf(voyageId)});
                for (int i = 0; i < expenses.length(); i++) {
                    JSONObject expense = expenses.optJSONObject(i);
                    if (expense == null) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    values.put("ZIDMTRIP", expense.optInt("id"));
                    values.put("ZLOCALID", expense.optString("local_id", null));
                    values.put("ZVOYAGEID", voyageId);
                    values.put("ZUSERID", expense.optInt("user_id"));
                    values.put("ZIMAGEURL", expense.optString("image_url", null));
                    database.insert("ZEXPENSE", null, values);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return Result.success();
        } catch (Exception e) {
            return Result.retry();
        }
    }

    /**
     * Runs the sync as unique work under that policy; once it has succeeded, the list of the screen
     * (while the screen lives) shows the new rows.
     */
    public static void enqueueSync(ExistingWorkPolicy policy, LifecycleOwner owner, RecyclerView.Adapter adapter, Context context) {
        OneTimeWorkRequest request = BaseWorker.enqueueUnique(ID, true, "sync", ExpenseWorker.class,
                new androidx.work.Data.Builder(), policy, context);
        WorkManager.getInstance(context).getWorkInfoByIdLiveData(request.getId()).observe(owner, info -> {
            if (info != null && info.getState() == WorkInfo.State.SUCCEEDED && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Enqueues the fetch as the unique expense work (it needs the network), under the given policy,
     * and lets the observer follow its state for as long as the owner lives.
     */
    public static OneTimeWorkRequest enqueue(ExistingWorkPolicy policy, LifecycleOwner owner, Observer<WorkInfo> observer, Context context) {
        OneTimeWorkRequest request = BaseWorker.enqueueUnique(ID, true, "", ExpenseWorker.class, new Data.Builder(), policy, context);
        if (owner != null && observer != null) {
            WorkManager.getInstance(context).getWorkInfoByIdLiveData(request.getId()).observe(owner, observer);
        }
        return request;
    }
}
