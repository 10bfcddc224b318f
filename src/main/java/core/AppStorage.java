package core;

import android.content.Context;
import java.io.File;

/**
 * The app's folders: the trip segments' cached details (under storage.AppStorage's base), one file
 * each; the base folder, the route files of the trips and the chat pictures.
 */
public final class AppStorage {
    private final String basePath;

    private AppStorage(Context context) {
        basePath = storage.AppStorage.getInstance(context).getBasePath();
        root = common.AppStorage.get(context).getBaseDir();
    }

    public static AppStorage getInstance(Context context) {
        return new AppStorage(context);
    }

    public String getDirectory() {
        return basePath + "/travel";
    }

    /** The name of the cached file of the segment with that id. */
    public String getFileName(String id) {
        return id + ".json";
    }

    private final String root;

    public static AppStorage get(Context context) {
        return new AppStorage(context);
    }

    public String rootPath() {
        return root;
    }

    /** The KML route of a trip item of a guide's maps: routes/<map key>/<route>_<item>.kml. */
    public String routeFilePath(int routeId, int itemId, String mapKey) {
        return root + "/routes/" + mapKey + "/" + routeId + "_" + itemId + ".kml";
    }

    /** The folder of a chat thread's pictures, made when missing. */
    public String chatFolder(int accountId, int threadNumber) {
        File folder = new File(root, "chat/" + accountId + "_" + threadNumber);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
