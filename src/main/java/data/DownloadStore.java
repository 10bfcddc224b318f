package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.velbevik.workers.BaseWorker;

import common.Utils;
import java.net.SocketTimeoutException;
import download.StoragePaths;
import http.HttpClients;
import maps.MapPackage;
import net.Requests;
import okhttp3.Request;
import okhttp3.Response;
import runtime.AppSettings;
import tasks.TaskInfos;
import transfer.TransferResult;

/**
 * Fetches a guide's files from the guide server (https://data.app.example/guides/<sku>/<file>.zip),
 * unpacks each into the guide's folder and records it in ZDATADOWNLOAD of the trip database.
 */
public final class DownloadStore {
    public static final String BASE_URL = "https://data.app.example/guides/";
    private static DownloadStore instance;
    private final TripDatabase db;
    private final Context context;

    private DownloadStore(Context context) {
        this.context = context;
        this.db = TripDatabase.get(context);
    }

    public static synchronized DownloadStore get(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DownloadStore(context.getApplicationContext());
        }
        return instance;
    }

    /** Whether the file of sku was downloaded (recorded with a time). */
    public boolean has(String sku, String file) {
        try (Cursor c = db.query("SELECT 1 FROM ZDATADOWNLOAD WHERE ZSKU = ? AND ZFILE = ? AND ZTIMESTAMP > 0", new String[] {sku, file})) {
            return c.moveToFirst();
        }
    }

    public void record(String sku, String file, String version) {
        db.getWritableDatabase().delete("ZDATADOWNLOAD", "ZSKU = ? AND ZFILE = ?", new String[] {sku, file});
        ContentValues cv = new ContentValues();
        cv.put("ZSKU", sku);
        cv.put("ZFILE", file);
        cv.put("ZVERSION", version);
        cv.put("ZTIMESTAMP", System.currentTimeMillis());
        db.getWritableDatabase().insert("ZDATADOWNLOAD", null, cv);
    }

    /** Downloads sku's file, unpacks it into its folder and records it. */
    public TransferResult fetch(String sku, String file, BaseWorker worker) {
        String url = BASE_URL + sku + "/" + file + ".zip";
        String dir = StoragePaths.of(context).dirOf(sku, file);
        Request request = Requests.builder(AppSettings.getUserAgent()).url(url).tag("DL_DATA_QUERY").build();
        try (Response response = HttpClients.create(60000L, 60000L).newCall(request).execute()) {
            String zip = dir + ".zip";
            if (!Utils.saveResponse(zip, response)) {
                return new TransferResult(false, url + " " + response.code(), null);
            }
            if (!Utils.unzip(zip, dir, worker)) {
                return new TransferResult(false, url + " unzip", null);
            }
            record(sku, file, null);
            return new TransferResult(true, url, null);
        } catch (Exception e) {
            return new TransferResult(false, url, e);
        }
    }

    /**
     * The guide database of sku (database) or its content, in the given languages; progress goes
     * to the worker as {total, step}. A server that does not answer in time throws.
     */
    public TransferResult download(String sku, boolean isPackage, boolean database, boolean insert, boolean allLanguages,
                                   String[] languages, TaskInfos taskInfos, double[] steps, String rootPath, BaseWorker worker)
            throws SocketTimeoutException {
        worker.onProgress(steps);
        TransferResult result = fetch(sku, database ? "database" : "content", worker);
        if (result.error instanceof SocketTimeoutException) {
            throw (SocketTimeoutException) result.error;
        }
        return result;
    }

    public void execute(String sql) {
        db.getWritableDatabase().execSQL(sql);
    }

    public void save(MapPackage mapPackage) {
        record(mapPackage.name, "maps", mapPackage.version);
    }
}
