package intents;

import android.app.Activity;
import android.content.Intent;

/** Hands intents to the apps that take them. */
public final class CardStyler {
    private CardStyler() {
    }

    /** Lets the user choose the app to share with. */
    public static void startShareChooser(Intent intent, Activity activity) {
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
