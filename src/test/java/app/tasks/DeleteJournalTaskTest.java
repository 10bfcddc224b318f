package app.tasks;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.Journal;
import data.AppSettings;

/** Leaving the journal settings deletes the main journal only when it was left empty and never sent. */
@RunWith(RobolectricTestRunner.class)
public class DeleteJournalTaskTest {
    private Context context;
    private AppSettings db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        db = AppSettings.getInstance(context);
        db.execSql("CREATE TABLE ZJOURNAL (ZIDLOCAL TEXT, ZISMAIN INTEGER, ZTITLE TEXT, ZIDSHARE INTEGER, ZPRIVACY INTEGER, ZUSERID INTEGER, ZTOPUBLISH INTEGER)", new Object[0]);
        db.execSql("CREATE TABLE ZJOURNALENTRY (ZIDLOCAL TEXT, ZJOURNALIDLOCAL TEXT, ZREMOVED INTEGER)", new Object[0]);
    }

    @Test
    public void emptyJournalIsDeletedOthersStay() {
        Journal.create(true, db);
        new DeleteJournalTask(context, 3).run();
        assertNull(Journal.findMain(db));

        Journal titled = Journal.create(true, db);
        Journal.saveTitle("Alps", db);
        new DeleteJournalTask(context, 3).run();
        assertNotNull(Journal.findMain(db));

        Journal.delete(titled.idLocal, db);
        Journal withEntry = Journal.create(true, db);
        db.execSql("insert into ZJOURNALENTRY (ZIDLOCAL, ZJOURNALIDLOCAL) values ('e1', ?)", new Object[]{withEntry.idLocal});
        new DeleteJournalTask(context, 3).run();
        assertNotNull(Journal.findMain(db));
    }
}
