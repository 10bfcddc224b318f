package download;

import java.io.File;

import entity.DocumentRow;

/** A document with its download state: pending while its file is not stored yet. */
public class DocumentState {
    public final DocumentRow row;
    public final boolean downloading;

    private DocumentState(DocumentRow row, boolean downloading) {
        this.row = row;
        this.downloading = downloading;
    }

    public static DocumentState of(DocumentRow row, boolean downloading) {
        return new DocumentState(row, downloading);
    }

    /** The file of the document. */
    public File file() {
        return new File(row.basePath, row.fileName == null ? "" : row.fileName);
    }

    /** Not stored yet (or being downloaded). */
    public boolean isPending() {
        return downloading || row.fileName == null || row.fileName.isEmpty() || !file().exists();
    }
}
