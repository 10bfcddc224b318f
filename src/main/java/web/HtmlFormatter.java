package web;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/** Reads the parts of the app's links. */
public final class HtmlFormatter {
    private HtmlFormatter() {
    }

    /** The query parameters of a link, by name (the first value of each). */
    public static Map<String, String> parseQuery(String url) {
        Map<String, String> params = new HashMap<>();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
