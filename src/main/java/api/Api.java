package api;

import android.content.Context;
import app.api.TravelApi;
import app.download.ServerUrls;
import common.AuthTokens;
import config.Locales;
import http.Http;
import net.ApiResult;

/** The travel API calls of the trip screens, answered as ApiResult. */
public final class Api {
    private Api() {
    }

    /** Shares the chosen pictures (json) of a trip. */
    public static ApiResult sharePictures(int tripId, Context context, Object json) {
        String url = String.format(Locales.DEFAULT, "%s://%s/%d/pictures/share", "https", ServerUrls.host, tripId);
        return Http.request("POST", url, AuthTokens.get(context), json, true, context);
    }

    public static ApiResult deleteTransport(int tripId, Context context, int transportId) {
        return ApiResult.of(TravelApi.deleteTransport(tripId, context, transportId));
    }

    public static ApiResult fetchExpenses(int tripId, Context context) {
        return ApiResult.of(TravelApi.getExpenses(tripId, context));
    }
}
