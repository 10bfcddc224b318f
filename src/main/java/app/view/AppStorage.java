package app.view;

import android.content.Context;

/** The folders of the app's files (under storage.AppStorage's base): pictures and each chat subject's files. */
public final class AppStorage {
    private final String basePath;

    private AppStorage(Context context) {
        basePath = storage.AppStorage.getInstance(context).getBasePath();
    }

    public static AppStorage get(Context context) {
        return new AppStorage(context);
    }

    public String basePath() {
        return basePath;
    }

    /** The folder of a chat subject's files, made when missing. */
    public String subjectDir(int subjectId) {
        java.io.File dir = new java.io.File(basePath, "subjects/" + subjectId);
        dir.mkdirs();
        return dir.getPath();
    }

    /** The local path of a picture of that file name. */
    public String picturePath(String fileName) {
        return basePath + "/pictures/" + fileName;
    }
}
