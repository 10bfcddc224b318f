package download;

import android.content.Context;
import android.os.StatFs;

import androidx.recyclerview.widget.GuideBook;
import com.velbevik.workers.BaseWorker;
import data.DownloadStore;
import data.TripDatabase;
import tasks.TaskInfos;
import trips.TripQueries;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

/** The steps of a guide download that look at what is there already. */
public final class DownloadSteps {
    public static final String GENERAL = "tripmasters_guides";

    private DownloadSteps() {
    }

    /**
     * What is left to download of sku, from the records of ZDATADOWNLOAD. The general package's
     * database, trip items and maps count for every guide.
     */
    public static TaskInfos createTask(String sku, boolean isTransport, int voyageId, int cityId, boolean fromTransports,
                                       boolean verbose, boolean a, boolean b, boolean resume, boolean autoConfirm,
                                       BaseWorker worker, Context context) {
        DownloadStore store = DownloadStore.get(context);
        TaskInfos task = new TaskInfos();
        task.sku = sku;
        task.isTransport = isTransport || (sku != null && sku.endsWith("_airport"));
        task.databaseReady = store.has(GENERAL, "database");
        task.tripItemsReady = store.has(GENERAL, "tripitems");
        task.mapsReady = store.has(GENERAL, "maps");
        task.indexReady = store.has(sku, "index");
        task.contentUpToDate = store.has(sku, "content");
        task.productReady = store.has(sku, "product");
        task.guideReady = store.has(sku, "guide");
        task.placesReady = store.has(sku, "places");
        task.mediaReady = store.has(sku, "media");
        task.picturesSynced = store.has(sku, "pictures");
        boolean[] missing = task.indexReady ? findMissing(sku, worker, TripDatabase.get(context)) : new boolean[2];
        task.liveInfoReady = missing[0] || store.has(sku, "liveinfo");
        task.metroReady = missing[1] || store.has(sku, "metro");
        GuideBook book = TripQueries.findGuideBook(77, cityId, sku, TripDatabase.get(context));
        task.epubReady = book.id <= 0 || new File(StoragePaths.of(context).getBooksDir(), book.id + ".epub").exists();
        return task;
    }

    /**
     * Empty when there is room for the guide, else the message to show. defaults holds the
     * megabytes that a guide needs ("size_mb"); without it there is always room.
     */
    public static String checkSpace(TaskInfos task, JSONObject defaults, Context context) {
        if (defaults == null) {
            return "";
        }
        long needed = defaults.optLong("size_mb", 0) * 1024 * 1024;
        long free = new StatFs(context.getFilesDir().getPath()).getAvailableBytes();
        return free >= needed ? "" : "Not enough space for " + task.sku + ": " + (needed / (1024 * 1024)) + " MB needed";
    }

    /** Puts the general package's downloaded guide database in place of the app's guide database. */
    public static boolean setupDatabase(Context context, String sku) {
        File source = new File(StoragePaths.of(context).dirOf(sku, "database"), database.AppSettings.DATABASE_NAME);
        if (!source.exists()) {
            return false;
        }
        File target = context.getDatabasePath(database.AppSettings.DATABASE_NAME);
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            common.Utils.logError(e, false);
            return false;
        }
    }

    public static boolean syncPictures(TaskInfos task, BaseWorker worker, Context context) {
        return DownloadStore.get(context).fetch(task.sku, "pictures", worker).isSuccess();
    }

    /**
     * What the guide lacks, by its index (index.json): {no live info, no metro}. A guide whose
     * index cannot be read lacks neither.
     */
    public static boolean[] findMissing(String sku, BaseWorker worker, TripDatabase db) {
        Context context = worker != null ? worker.appContext : null;
        try {
            JSONObject index = new JSONObject(utils.StringUtils.readFile(StoragePaths.of(context).dirOf(sku, "index") + "/index.json"));
            return new boolean[] {!index.optBoolean("liveinfo"), !index.optBoolean("metro")};
        } catch (Exception e) {
            return new boolean[2];
        }
    }
}
