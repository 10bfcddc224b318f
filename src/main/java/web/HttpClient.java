package web;

import androidx.fragment.app.FragmentManager;

/** Shows HTML texts of the guide in a dialog. */
public final class HttpClient {
    private HttpClient() {
    }

    /** Shows the HTML with its title; relative links resolve against baseUrl. Nothing when the manager is gone. */
    public static void showHtml(String title, String html, String baseUrl, boolean fullScreen, FragmentManager fragmentManager) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        HtmlDialog.newInstance(title, html, baseUrl, fullScreen).show(fragmentManager, HtmlDialog.class.getName());
    }
}
