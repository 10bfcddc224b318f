package files;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

/**
 * How a document is opened, as AppUtils.resolveFileForOpening found it: in the app's own
 * viewer (needsDialog), with the viewer intent for its local file, or by its URL.
 */
public class FileOpenResult {
    public String url;
    public boolean needsDialog;
    public Intent intent;

    /**
     * Opens the document with another app: the local file's intent, else the URL. Extra intent
     * flags are added; a request code of 0 or more starts it for a result; with chooser set, the
     * user picks the app under that title. False when nothing can open it.
     */
    public boolean openWith(int extraFlags, int requestCode, boolean chooser, String chooserTitle,
                            FragmentActivity activity) {
        Intent target = intent;
        if (target == null) {
            if (url == null || url.isEmpty()) {
                return false;
            }
            target = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        target.addFlags(extraFlags);
        if (chooser) {
            target = Intent.createChooser(target, chooserTitle);
        }
        try {
            if (requestCode >= 0) {
                activity.startActivityForResult(target, requestCode);
            } else {
                activity.startActivity(target);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
