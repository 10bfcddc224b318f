package app.api;

import java.io.File;

import api.ApiClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Uploads files to the presigned URLs that the servers hand out. */
public final class FileUploader {
    private FileUploader() {
    }

    /**
     * PUTs the file to the presigned URL in the background; the callback gets the answer (a 403
     * when the URL has expired), none is told without one.
     */
    public static void upload(String presignedUrl, String filePath, Callback callback) {
        File file = new File(filePath);
        String type = util.StringUtils.getMimeType(file);
        RequestBody body = RequestBody.create(file, type == null ? null : MediaType.get(type));
        Request request = new Request.Builder().url(presignedUrl).put(body).build();
        ApiClient.newCall(request).enqueue(callback != null ? callback : new Callback() {
            @Override
            public void onFailure(Call call, java.io.IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
