package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import app.task.FetchTask;
import data.AppSettings;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JournalTest {
    private Context context;
    private AppSettings db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        db = AppSettings.getInstance(context);
        db.execSql("CREATE TABLE ZJOURNAL (ZIDLOCAL TEXT, ZISMAIN INTEGER, ZTITLE TEXT, ZIDSHARE INTEGER, ZPRIVACY INTEGER, ZUSERID INTEGER, ZTOPUBLISH INTEGER)", new Object[0]);
        db.execSql("CREATE TABLE ZJOURNALENTRY (ZIDLOCAL TEXT, ZJOURNALIDLOCAL TEXT, ZREMOVED INTEGER, ZUPDATEDAT INTEGER, ZTEXT TEXT, ZDATE TEXT, ZIMAGEFILENAME TEXT, ZUPLOADED INTEGER)", new Object[0]);
        signIn(7);
    }

    private void signIn(int userId) {
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putInt(helpers.LocaleHelper.KEY_USER_ID, userId).commit();
    }

    @Test
    public void theMainJournalIsTheSignedInUsersOwn() {
        assertNull(Journal.findMain(db));
        Journal made = Journal.create(true, db);
        assertEquals(Journal.PRIVACY_PRIVATE, made.privacy);
        assertEquals(made.idLocal, Journal.findMain(db).idLocal);

        signIn(8);
        assertNull(Journal.findMain(db));
        try (Cursor cursor = db.rawQuery("select ZIDLOCAL from ZJOURNAL where ZISMAIN=1 " + Journal.userFilter(context), Journal.userArgs(context))) {
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void publishTitlesTheMainJournalMadeWhenMissingAndMarksItToSend() {
        assertTrue(Journal.publish("Alps", db));
        Journal journal = Journal.findMain(db);
        assertEquals("Alps", journal.title);
        try (Cursor cursor = db.rawQuery("select ZTOPUBLISH from ZJOURNAL where ZIDLOCAL=?", new String[]{journal.idLocal})) {
            cursor.moveToFirst();
            assertEquals(1, cursor.getInt(0));
        }
    }

    @Test
    public void theDeleteFetchRemovesTheJournalWithItsEntriesThenClosesTheScreen() {
        Journal journal = Journal.create(true, db);
        db.execSql("insert into ZJOURNALENTRY (ZIDLOCAL, ZJOURNALIDLOCAL) values ('e1', ?)", new Object[]{journal.idLocal});
        AtomicBoolean closed = new AtomicBoolean();

        new FetchTask(context, journal.idLocal, () -> closed.set(true), false, 19).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(Journal.findMain(db));
        try (Cursor cursor = db.rawQuery("select 1 from ZJOURNALENTRY", null)) {
            assertEquals(0, cursor.getCount());
        }
        assertTrue(closed.get());
    }
}
