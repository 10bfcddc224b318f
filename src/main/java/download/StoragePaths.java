package download;

import android.content.Context;

import java.io.File;

/** The folders of the downloaded guides, maps and books, under the app's files. */
public final class StoragePaths {
    private static StoragePaths instance;

    public final String rootPath;
    public final String cacheDir;
    /** The product description of the guide last fetched. */
    public final String productFile;

    private final Context context;

    private StoragePaths(Context context) {
        this.context = context;
        rootPath = new File(context.getFilesDir(), "guides").getPath();
        cacheDir = new File(context.getCacheDir(), "guides").getPath();
        productFile = rootPath + "/product.json";
    }

    public static synchronized StoragePaths of(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new StoragePaths(context.getApplicationContext());
        }
        return instance;
    }

    public String getRootPath() {
        return rootPath;
    }

    public String getMapsDir() {
        return rootPath + "/maps";
    }

    public String getBooksDir() {
        return rootPath + "/books";
    }

    /** Where the file (a step's download) of a guide is unpacked. */
    public String dirOf(String sku, String file) {
        return rootPath + "/" + sku + "/" + file;
    }
}
