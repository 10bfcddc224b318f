package photos;

/** A screen that opens a trip's photo in the viewer. */
public interface PhotoListener {
    void openPhotoViewer(Photo photo);
}
