package downloads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

/**
 * Opens a streamed document (a video) with the device's player: an attachment (id above 0) asks
 * the server for a fresh presigned URL first, and plays the given URL when none comes back.
 */
public final class DownloadRequest implements Runnable {
    private final int attachmentId;
    private final String url;
    private final boolean isProtected;
    private final FragmentActivity activity;

    public DownloadRequest(int attachmentId, String url, boolean isProtected, FragmentActivity activity) {
        this.attachmentId = attachmentId;
        this.url = url;
        this.isProtected = isProtected;
        this.activity = activity;
    }

    @Override
    public void run() {
        String target = url;
        if (attachmentId > 0) {
            api.ApiResponse response = com.bumptech.glide.CursorValues.requestPresignedUrl(attachmentId, -1, isProtected, activity);
            if (net.ApiResponse.isSuccessful(response) && response.body instanceof String && !((String) response.body).isEmpty()) {
                target = (String) response.body;
            }
        }
        if (target == null || target.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(target), "video/*");
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // No player on the device: nothing opens.
            }
        });
    }
}
