package subjects;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import data.AppSettings;

import java.util.ArrayList;
import java.util.List;

import model.SubjectRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubjectSelectionQueriesTest {

    static List<String> read(Cursor cursor) {
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getInt(cursor.getColumnIndexOrThrow("ZSUBJECT_ZIDMTRIP")) + ":"
                    + cursor.getInt(cursor.getColumnIndexOrThrow("ZIS_SELECTED_BY_USER")));
        }
        cursor.close();
        return rows;
    }

    @Test
    public void allSubjectsCarryTheUsersChoiceAndTheSelectedOnesAreOnlyThoseChosen() {
        AppSettings db = SubjectTables.create(RuntimeEnvironment.getApplication());
        db.execSql("ALTER TABLE ZSUBJECT ADD COLUMN ZISSELECTEDBYUSER INTEGER", new Object[0]);
        SubjectTables.add(db, 20, "museum", "#000000", 1, 2, 1);
        SubjectTables.add(db, 10, "museum", "#000000", 1, 1, 1);
        SubjectTables.add(db, 30, "museum", "#000000", 1, 3, 1);
        SubjectTables.add(db, 40, "museum", "#000000", 1, 4, 2); // a guide not selected
        db.execSql("UPDATE ZSUBJECT SET ZISSELECTEDBYUSER=1 WHERE ZIDMTRIP IN (20, 40)", new Object[0]);
        db.execSql("UPDATE ZSUBJECT SET ZISACTIVE=0 WHERE ZIDMTRIP=30", new Object[0]);

        assertEquals(List.of("10:0", "20:1"), read(SubjectRow.queryAll(false, db)));
        assertEquals(List.of("10:0", "20:1", "30:0"), read(SubjectRow.queryAll(true, db)));
        assertEquals(List.of("20:1"), read(SubjectRow.querySelected(db)));
    }
}
