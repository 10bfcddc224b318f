package app.binding;

import com.velbevik.view.browse.map.BaseGuideBrowserMapActivity;

import dialogs.ConfirmDialog;

/** Questions that the browser map asks before it goes on. */
public final class LiveDataBinder {
    /** The request code of the question whether to download the guide of a route. */
    public static final int DOWNLOAD_REQUEST = 57010;

    private LiveDataBinder() {
    }

    /** Asks whether to download the guide (the screen, a ConfirmDialogListener, hears yes). */
    public static void promptDownload(BaseGuideBrowserMapActivity activity) {
        if (!activity.isFinishing() && !activity.getSupportFragmentManager().isStateSaved()) {
            ConfirmDialog.show(0, DOWNLOAD_REQUEST, activity.getSupportFragmentManager());
        }
    }
}
