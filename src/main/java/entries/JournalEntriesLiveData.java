package entries;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.model.Journal;

/** The entries of the signed-in user's main journal, newest first, as the last load found them. */
public final class JournalEntriesLiveData extends MutableLiveData<List<JournalEntry>> {
    public final Context context;
    public boolean editMode;

    public JournalEntriesLiveData(Context context) {
        this.context = context;
    }

    /** Reads the entries (off the main thread) and posts them; no main journal gives none. */
    public void load(boolean editMode) {
        this.editMode = editMode;
        List<JournalEntry> list = new ArrayList<>();
        data.AppSettings db = data.AppSettings.getInstance(context);
        Journal journal = Journal.findMain(db);
        if (journal != null) {
            try (Cursor cursor = db.rawQuery("select ZIDLOCAL, ZTEXT, ZDATE, ZIMAGEFILENAME from ZJOURNALENTRY where ZJOURNALIDLOCAL=? and (ZREMOVED is null or ZREMOVED=0) order by ZDATE desc",
                    new String[]{journal.idLocal})) {
                while (cursor.moveToNext()) {
                    JournalEntry entry = new JournalEntry();
                    entry.idLocal = cursor.getString(0);
                    entry.text = cursor.getString(1);
                    entry.date = cursor.getString(2);
                    entry.imageFileName = cursor.getString(3);
                    list.add(entry);
                }
            }
        }
        postValue(list);
    }
}
