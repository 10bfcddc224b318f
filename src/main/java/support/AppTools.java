package support;

import android.content.Context;

import com.tripmasters.guides.R;

import data.DownloadStore;
import download.StoragePaths;
import guides.FileFetch;

/** Error texts and the product description of the download code. */
public final class AppTools {
    private AppTools() {
    }

    public static String getErrorText(Context context) {
        return app.util.Curve.getApplicationErrorMessage(context);
    }

    /** Saves the guide's product description as the product file (and records it when asked). */
    public static boolean fetchProduct(Context context, String sku, boolean record) {
        boolean saved = FileFetch.save(DownloadStore.BASE_URL + sku + "/product.json", StoragePaths.of(context).productFile);
        if (saved && record) {
            DownloadStore.get(context).record(sku, "product", null);
        }
        return saved;
    }
}
