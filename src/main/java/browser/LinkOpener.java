package browser;

import androidx.fragment.app.FragmentManager;

/** Opens a link in the app's page dialog; titleRes is the string of its title, or -1 for none. */
public final class LinkOpener {
    private LinkOpener() {
    }

    public static void open(String url, int titleRes, FragmentManager manager) {
        HttpClient.show(manager, null, url, true);
    }
}
