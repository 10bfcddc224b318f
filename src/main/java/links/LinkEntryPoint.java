package links;

import android.content.Context;

/** What a screen needs for the app's links: the link handler. */
public class LinkEntryPoint {
    public final LinkHandler handler;

    public LinkEntryPoint(Context context) {
        handler = new LinkHandler(context);
    }
}
