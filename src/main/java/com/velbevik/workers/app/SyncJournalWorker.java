package com.velbevik.workers.app;

/**
 * The sync of the journal with the server (the worker itself belongs to the journal's sync work);
 * here: the tag by which its work is found among WorkManager's work infos.
 */
public final class SyncJournalWorker {
    private SyncJournalWorker() {
    }

    /** WorkManager tags each request with its worker's class name, so this finds the sync work. */
    public static String getWorkTag() {
        return SyncJournalWorker.class.getName();
    }
}
