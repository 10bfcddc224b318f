package imaging;

import com.velbevik.view.component.ImageViewWithCallBack;

import core.ImageLoader;

/** The image view that a fetched picture goes to. */
public class ImageTarget {
    public final ImageViewWithCallBack view;

    public ImageTarget(ImageViewWithCallBack view) {
        this.view = view;
    }

    /** The loader is told when the picture is shown in the view. */
    public void setImageCallback(ImageLoader loader) {
        view.setImageCallBack(loader);
    }
}
