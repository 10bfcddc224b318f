package app.format;

import android.content.Intent;

import app.launch.ResultLauncher;

/** Opens the picture picker through a screen's launcher. */
public final class DateFormats {
    private DateFormats() {
    }

    /** Asks the launcher for a picture of the device's gallery; no launcher does nothing. */
    public static void launchPicker(ResultLauncher launcher) {
        if (launcher != null) {
            launcher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
        }
    }
}
