package common;

import android.util.Log;

import com.velbevik.workers.BaseWorker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/** File, text and log helpers of the download code. */
public final class Utils {
    private Utils() {
    }

    public static String readText(InputStream stream) throws IOException {
        return utils.StringUtils.readStream(stream);
    }

    public static void logError(Throwable error, boolean report) {
        Log.e("downloads", String.valueOf(error), error);
    }

    public static void logRequest(String sku, int cityId, int voyageId, String language) {
        Log.i("downloads", "download " + sku + " city " + cityId + " voyage " + voyageId + " " + language);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static void deleteRecursively(File file) {
        utils.StringUtils.clearDirectory(file);
        file.delete();
    }

    public static boolean saveResponse(String path, Response response) throws IOException {
        return ef.StringUtils.saveResponse(path, response);
    }

    /** Unpacks the zip into dir unless the worker was stopped; false when it fails. */
    public static boolean unzip(String zipPath, String dir, BaseWorker worker) {
        if (worker != null && !worker.isRunning()) {
            return false;
        }
        try {
            ef.StringUtils.unzip(zipPath, dir);
            return true;
        } catch (IOException e) {
            logError(e, false);
            return false;
        }
    }
}
