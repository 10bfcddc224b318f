package app.report;

import android.content.Context;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.download.ServerUrls;

/**
 * Sends a traveller's report on a place to the server: POST <ServerUrls.baseUrl>/pois/<poiId>/reports
 * with {reason_id, reason}. A failed send is dropped, as the report has no retry.
 */
public final class ReportTask implements Runnable {
    public final Context context;
    public final int reasonId;
    public final int poiId;
    public final String reason;
    public final Fragment host;

    public ReportTask(Context context, int reasonId, int poiId, String reason, Fragment host) {
        this.context = context;
        this.reasonId = reasonId;
        this.poiId = poiId;
        this.reason = reason;
        this.host = host;
    }

    @Override
    public void run() {
        send();
    }

    /** @return the server's status code, or -1 when it could not be reached. */
    public int send() {
        HttpURLConnection connection = null;
        try {
            byte[] body = new JSONObject().put("reason_id", reasonId).put("reason", reason).toString().getBytes(StandardCharsets.UTF_8);
            connection = (HttpURLConnection) new URL(ServerUrls.baseUrl + "/pois/" + poiId + "/reports").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            return connection.getResponseCode();
        } catch (IOException | JSONException e) {
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
