package app.picture;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;

/** A picture's screen; shares the picture file. */
public class PictureFragment extends Fragment {

    /** The intent that sends the picture at that path (as an image), or null when there is no such file. */
    public Intent buildShareIntent(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        Uri uri = common.StringUtils.getUriForFile(new File(path), requireContext());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(intent, null);
    }
}
