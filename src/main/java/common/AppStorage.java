package common;

import android.content.Context;

import java.io.File;

/** The app's folders: the base folder of the guides' files, the pictures and the route files. */
public final class AppStorage {
    public final File imageDir;
    private final String baseDir;

    private AppStorage(String baseDir) {
        this.baseDir = baseDir;
        this.imageDir = new File(baseDir, "images");
    }

    public static AppStorage get(Context context) {
        return new AppStorage(storage.AppStorage.getInstance(context).getBasePath());
    }

    public String getBaseDir() {
        return baseDir;
    }

    /** The route file of a trip of a guide: routes/<guide>/<share id>_<trip number>.kml. */
    public String getRoutePath(int shareId, int tripNumber, int guideId) {
        return baseDir + "/routes/" + guideId + "/" + shareId + "_" + tripNumber + ".kml";
    }
}
