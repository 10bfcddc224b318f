package app.download;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.tripmasters.guides.R;

import java.io.File;

/**
 * A document's download: the file it was saved to, or the failure. open shows the saved file in
 * a viewer of the device, or says that the download failed.
 */
public final class DownloadTask {
    public final int documentId;
    public final String path;
    public final boolean success;

    public DownloadTask(int documentId, String path, boolean success) {
        this.documentId = documentId;
        this.path = path;
        this.success = success;
    }

    /** Opens the saved document of the list's row in a viewer, as a PDF unless a type is given. */
    public void open(int position, long tripEntryId, boolean visitMode, String mimeType, Activity activity) {
        if (activity == null) {
            return;
        }
        if (!success || !new File(path).exists()) {
            Toast.makeText(activity, R.string.An_error_has_occured__please_try_later, Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(common.StringUtils.getUriForFile(new File(path), activity),
                mimeType != null ? mimeType : "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
