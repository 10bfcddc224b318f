package photos;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import model.AmenityPhoto;

/** Kind 2: a tap on a flight's cabin photo opens the large photo. */
public final class PhotoClickHandler {
    public final Fragment fragment;
    public final int kind;

    public PhotoClickHandler(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public void onPhotoClicked(AmenityPhoto photo) {
        String url = photo.largeUrl == null || photo.largeUrl.isEmpty() ? photo.url : photo.largeUrl;
        if (url == null || fragment.getActivity() == null) {
            return;
        }
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
            // nothing can show a picture
        }
    }
}
