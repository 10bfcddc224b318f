package content;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.File;

/** A viewer of a document's content, set up by its arguments. */
public class ContentFragment extends Fragment {

    /** The document's file from the arguments path and imageFileName; null without them. */
    public File argumentFile() {
        Bundle args = getArguments();
        if (args == null || args.getString("imageFileName") == null) {
            return null;
        }
        String path = args.getString("path");
        return path == null ? new File(args.getString("imageFileName")) : new File(path, args.getString("imageFileName"));
    }
}
