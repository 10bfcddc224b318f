package app.gallery;

/** A picture of the list that a PictureNavigator walks through. */
public class Picture {
}
