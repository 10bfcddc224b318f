package app.background;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

/** Opens a stored document file in the app's HTML dialog (web.HttpClient). */
public final class HttpClient {
    private HttpClient() {
    }

    /** Shows the file of that name, found under baseUrl, with its title (the file name when null). */
    public static void open(String fileName, String title, String baseUrl, boolean fullScreen, FragmentManager fragmentManager) {
        if (fileName == null) {
            return;
        }
        String name = TextUtils.htmlEncode(fileName);
        String lower = fileName.toLowerCase(java.util.Locale.ROOT);
        String html = lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                ? "<img style=\"max-width:100%\" src=\"" + name + "\"/>"
                : "<a href=\"" + name + "\">" + name + "</a>";
        web.HttpClient.showHtml(title == null ? fileName : title, html, baseUrl.endsWith("/") ? baseUrl : baseUrl + "/",
                fullScreen, fragmentManager);
    }
}
