package viewers;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

import content.ContentFragment;

/** Shows an image document from its file. */
public class ImageViewerFragment extends ContentFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        File file = argumentFile();
        if (file != null && file.isFile()) {
            image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }
        return image;
    }
}
