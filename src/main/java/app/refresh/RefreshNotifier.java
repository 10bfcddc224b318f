package app.refresh;

import android.content.Context;
import android.content.Intent;

/** Tells the app's screens that their data changed, by a code. */
public final class RefreshNotifier {
    public static final String ACTION = "app.refresh.REFRESH";
    public static final String EXTRA_CODE = "code";

    private RefreshNotifier() {
    }

    public static void send(int code, Context context) {
        if (context != null) {
            context.sendBroadcast(new Intent(ACTION).putExtra(EXTRA_CODE, code).setPackage(context.getPackageName()));
        }
    }
}
