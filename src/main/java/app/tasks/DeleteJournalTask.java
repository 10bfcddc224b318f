package app.tasks;

import android.content.Context;
import android.database.Cursor;

import app.model.Journal;

/**
 * Kind 3 (the journal settings' back button): the signed-in user's main journal is deleted when it
 * was left empty, with no title, no entry and never sent to the server.
 */
public final class DeleteJournalTask implements Runnable {
    public final Context context;
    public final int kind;

    public DeleteJournalTask(Context context, int kind) {
        this.context = context.getApplicationContext();
        this.kind = kind;
    }

    @Override
    public void run() {
        data.AppSettings db = data.AppSettings.getInstance(context);
        Journal journal = Journal.findMain(db);
        if (journal == null || journal.serverId > 0 || (journal.title != null && !journal.title.isEmpty())) {
            return;
        }
        try (Cursor c = db.rawQuery("select count(*) from ZJOURNALENTRY where ZJOURNALIDLOCAL=?", new String[]{journal.idLocal})) {
            if (c.moveToFirst() && c.getInt(0) > 0) {
                return;
            }
        }
        Journal.delete(journal.idLocal, db);
    }
}
