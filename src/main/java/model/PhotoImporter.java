package model;

import android.app.Activity;
import android.net.Uri;

import journal.JournalEntry;

/** Brings a picked picture into the journal: copies it to the pictures folder and saves its entry. */
public final class PhotoImporter {
    private PhotoImporter() {
    }

    /**
     * Copies the picture to the entry's image file (when copy is set) and, when save is set, saves
     * the entry; answers the entry, or null when the picture could not be read.
     */
    public static JournalEntry importPhoto(JournalEntry entry, Uri uri, boolean copy, boolean save, Activity activity) {
        if (entry.db == null) {
            entry.db = data.AppSettings.getInstance(activity);
        }
        if (copy) {
            java.io.File target = new java.io.File(core.AppStorage.get(activity).rootPath(), "journal/" + entry.imageFileName);
            target.getParentFile().mkdirs();
            if (!store.ImageFiles.saveFromUri(target.getAbsolutePath(), uri, activity)) {
                return null;
            }
        }
        if (save) {
            entry.save();
        }
        return entry;
    }
}
