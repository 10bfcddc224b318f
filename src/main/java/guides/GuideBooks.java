package guides;

import android.content.Context;

import http.HttpClients;
import net.ApiResponse;
import net.Requests;
import okhttp3.Response;
import runtime.AppSettings;

/** Asks the guide server where a guide book (an e-book) of a city is fetched from. */
public final class GuideBooks {
    private GuideBooks() {
    }

    /** The answer's body is the book's url. */
    public static ApiResponse request(long bookId, String name, int cityId, Context context) {
        String url = "https://data.app.example/books/" + bookId + "?name=" + name + "&city=" + cityId;
        try (Response response = HttpClients.create(30000L, 30000L)
                .newCall(Requests.builder(AppSettings.getUserAgent()).url(url).tag("DL_DATA_QUERY").build()).execute()) {
            return new ApiResponse(response.code(), response.body() == null ? null : response.body().string().trim());
        } catch (Exception e) {
            return new ApiResponse(-1, null);
        }
    }
}
