package gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.ResultCallback;

import core.ImageLoader;

/** A row of a gallery whose picture is fetched from the server by id and type. */
public class ImageHolder extends RecyclerView.ViewHolder {
    public int imageId;
    public int imageType;
    public String imageKey;
    public ResultCallback callback;
    public ImageLoader loader;

    public ImageHolder(View itemView) {
        super(itemView);
    }
}
