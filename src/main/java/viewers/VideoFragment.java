package viewers;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import content.ContentFragment;

/** Plays a video document from its url, with the player's controls. */
public class VideoFragment extends ContentFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VideoView video = new VideoView(inflater.getContext());
        video.setMediaController(new MediaController(inflater.getContext()));
        String url = requireArguments().getString("url");
        if (url != null) {
            video.setVideoURI(Uri.parse(url));
        }
        return video;
    }
}
