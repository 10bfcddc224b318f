package app.sync;

import android.content.Context;

import com.bumptech.glide.CursorValues;
import com.velbevik.workers.BaseWorker;

import app.common.DetailClickListener;
import app.common.StringUtils;

import java.io.IOException;

import app.api.FileUploader;
import app.download.FormatLocales;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.net.ApiResponse;

/**
 * Handles the reply to an upload to a presigned URL. The worker, size, secure flag and context are
 * kept so fresh presigned data can be requested on 403.
 */
public final class PresignedUrlCallback implements Callback {
    public final int height;
    public final int width;
    public final BaseWorker worker;
    public final boolean secure;
    public final String filePath;
    public final Context context;

    public PresignedUrlCallback(final BaseWorker worker, final int width, final int height, final boolean secure, final Context context, final String filePath) {
        this.worker = worker;
        this.width = width;
        this.height = height;
        this.secure = secure;
        this.context = context;
        this.filePath = filePath;
    }

    /**
     * Network failures are ignored. Only a 403 reply leads to a retry.
     */
    @Override
    public final void onFailure(final Call call, final IOException ex) {
    }

    @Override
    public final void onResponse(final Call call, final Response response) {
        // On 403, fetch new presigned data and retry the upload.
        if (response.code() == 403) {
            final BaseWorker worker = this.worker;
            if (worker.isRunning()) {
                final ApiResponse presigned = CursorValues.requestPresignedUrl(this.width, this.height, this.secure, this.context);
                // isRunning is checked again because the presigned fetch runs inline and the
                // worker may have stopped meanwhile.
                if (ApiResponse.isSuccess(presigned) && worker.isRunning()) {
                    final boolean empty = StringUtils.isEmpty((String)presigned.body);
                    final PresignedUrlCallback me = this;
                    if (empty) {
                        // width and height go through the format string. The secure flag is
                        // concatenated into the pattern itself.
                        DetailClickListener.log(String.format(FormatLocales.DEFAULT, "error Presigned data empty:%d %d " + me.secure, me.width, me.height));
                        return;
                    }
                    // Uploads the same file again using the new presigned body.
                    FileUploader.upload((String)presigned.body, me.filePath, null);
                }
            }
        }
    }
}
