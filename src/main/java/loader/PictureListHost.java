package loader;

import data.AppSettings;

/** A screen that lists a subject's pictures from the database. */
public interface PictureListHost {
    AppSettings getDatabase();
}
