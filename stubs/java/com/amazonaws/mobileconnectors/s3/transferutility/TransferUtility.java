// Stand-in: replaces the AWS Android SDK's TransferUtility (aws-android-sdk-s3 is not served).
// An upload is a PUT of the file to <ServerUrls.baseUrl>/<bucket>/<key>, the app's server
// (the setting guides.server), on a thread of its own.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import api.ApiClient;
import app.download.ServerUrls;
import com.amazonaws.services.s3.model.ObjectMetadata;
import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TransferUtility {
    private static final AtomicInteger ids = new AtomicInteger();

    public static class Builder {
        private Object s3Client;
        private Context context;

        public Builder s3Client(Object s3Client) {
            this.s3Client = s3Client;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility(s3Client, context);
        }
    }

    public final Object s3Client;
    public final Context context;

    TransferUtility(Object s3Client, Context context) {
        this.s3Client = s3Client;
        this.context = context;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Starts sending the file; the access setting (acl) is not used by the app's server. */
    public TransferObserver upload(String bucket, String key, File file, ObjectMetadata metadata, Object acl) {
        TransferObserver observer = new TransferObserver(ids.incrementAndGet());
        String url = ServerUrls.baseUrl + "/" + bucket + "/" + key;
        String type = metadata != null && metadata.getContentType() != null ? metadata.getContentType() : "application/octet-stream";
        new Thread(() -> {
            try {
                Request request = new Request.Builder().url(url).put(RequestBody.create(file, MediaType.get(type))).build();
                try (Response response = ApiClient.newCall(request).execute()) {
                    if (response.isSuccessful()) {
                        observer.progress(file.length(), file.length());
                        observer.finish(TransferState.COMPLETED, null);
                    } else {
                        observer.finish(TransferState.FAILED, new java.io.IOException("HTTP " + response.code()));
                    }
                }
            } catch (Exception e) {
                observer.finish(TransferState.FAILED, e);
            }
        }, "upload-" + observer.id).start();
        return observer;
    }
}
