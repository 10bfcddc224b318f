package importing;

import android.app.Activity;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.OffsetDateTime;
import java.util.UUID;

import app.model.Journal;
import pictures.PictureImport;

/**
 * Copies a picture into the journal's folder and adds it as a new entry of the main journal
 * (made when missing). Answers the import with its entry, or null when the copy failed.
 */
public final class PictureImporter {
    private PictureImporter() {
    }

    public static PictureImport importPicture(PictureImport picture, Uri uri, boolean keepSource, boolean isVideo, Activity activity) {
        File folder = new File(picture.folder);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        String fileName = UUID.randomUUID() + (isVideo ? ".mp4" : ".jpg");
        File target = new File(folder, fileName);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            target.delete();
            return null;
        }
        if (!keepSource && "file".equals(uri.getScheme()) && uri.getPath() != null
                && uri.getPath().startsWith(ui.AppStorage.getInstance(activity).getCacheFolder())) {
            new File(uri.getPath()).delete();
        }
        data.AppSettings db = data.AppSettings.getInstance(activity);
        Journal journal = Journal.findMain(db);
        if (journal == null) {
            journal = Journal.create(true, db);
        }
        String entryId = UUID.randomUUID().toString();
        db.execSql("insert into ZJOURNALENTRY (ZIDLOCAL, ZJOURNALIDLOCAL, ZREMOVED, ZUPDATEDAT, ZTEXT, ZDATE, ZIMAGEFILENAME, ZUPLOADED) values (?, ?, 0, ?, '', ?, ?, 0)",
                new Object[]{entryId, journal.idLocal, System.currentTimeMillis(), OffsetDateTime.now().toString(), fileName});
        picture.entryId = entryId;
        picture.fileName = fileName;
        return picture;
    }
}
