package app.common;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.download.DownloadTask;
import app.download.FileDownloader;
import net.ApiResponse;

/** Messages, the connection check, the documents' repository and their download. */
public final class UiUtils {
    private static DocumentRepository repository;

    private UiUtils() {
    }

    /** The shared repository of the trip's documents; reset makes a new one. */
    public static synchronized DocumentRepository getRepository(Context context, boolean reset) {
        if (repository == null || reset) {
            repository = new DocumentRepository();
        }
        return repository;
    }

    /** Shows the message; nothing without an activity. */
    public static void showMessage(String message, Activity activity) {
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    /** True when the device is offline, after the message was shown; false when online. */
    public static boolean checkConnection(int messageRes, Fragment fragment) {
        Context context = fragment.getContext();
        if (context == null || network.NetworkState.isConnected(context)) {
            return false;
        }
        Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show();
        return true;
    }

    /**
     * Downloads the document to the path: its address is asked of the attachments' server (or
     * the stored url is used), then the file is fetched. Runs in the background.
     */
    public static DownloadTask download(int documentId, String url, String path, boolean document,
                                        boolean cdnTest, Context context) {
        ApiResponse address = app.api.AttachmentApi.downloadAttachment(documentId, url,
                core.ApiBase.getUserToken(context), cdnTest, context);
        boolean saved = false;
        if (address != null && address.body instanceof String) {
            java.io.File parent = new java.io.File(path).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            saved = FileDownloader.INSTANCE.fetchUrl((String) address.body, 30000, path, true, 60000).success;
        }
        return new DownloadTask(documentId, path, saved);
    }
}
