package imageloading;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Loads pictures into image views; release() stops the loads and clears the views it filled. */
public class ImageLoaderSession {
    private final List<ImageView> views = new ArrayList<>();

    public void load(String url, ImageView view) {
        views.add(view);
        Glide.with(view).load(url).into(view);
    }

    public void release() {
        for (ImageView view : views) {
            Glide.with(view).clear(view);
        }
        views.clear();
    }
}
