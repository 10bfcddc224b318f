package importing;

import java.io.File;

import settings.AppSettings;

/** Where imported files go: the journal's pictures, or the imported documents. */
public final class ImportSettings {
    public final String folder;

    private ImportSettings(String folder) {
        this.folder = folder;
    }

    public static ImportSettings create(boolean journal, AppSettings settings) {
        File folder = new File(settings.context.getFilesDir(), journal ? "journal" : "import");
        return new ImportSettings(folder.getPath());
    }
}
