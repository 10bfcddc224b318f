package guides;

import android.content.Context;

import com.velbevik.workers.BaseWorker;

import data.DownloadStore;
import data.TripDatabase;
import download.StoragePaths;

import java.io.File;

/** A guide's texts, audio and images per language, fetched into the guide's folder. */
public class LanguageContent {
    public final Context context;
    public final TripDatabase db;
    private String sku = "tripmasters_guides";

    public LanguageContent(Context context, TripDatabase db) {
        this.context = context;
        this.db = db;
    }

    /** Makes the folder of the language files. */
    public void prepare(BaseWorker worker) {
        new File(StoragePaths.of(context).dirOf(sku, "languages")).mkdirs();
    }

    /** Drops the language files fetched before. */
    public void clear() {
        utils.StringUtils.clearDirectory(new File(StoragePaths.of(context).dirOf(sku, "languages")));
    }

    public boolean downloadTexts(String language, BaseWorker worker) {
        return DownloadStore.get(context).fetch(sku, "texts_" + language, worker).isSuccess();
    }

    public boolean downloadAudio(String language) {
        return DownloadStore.get(context).fetch(sku, "audio_" + language, null).isSuccess();
    }

    public boolean downloadImages(String language) {
        return DownloadStore.get(context).fetch(sku, "images_" + language, null).isSuccess();
    }
}
