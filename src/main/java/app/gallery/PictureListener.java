package app.gallery;

/** Told which picture a PictureNavigator now shows. */
public interface PictureListener {
    void onPictureSelected(Picture picture);
}
