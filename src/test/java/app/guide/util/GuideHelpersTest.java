package app.guide.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import com.velbevik.dao.model.container.travel.TravelContainer;

import database.AppSettings;
import navigation.TurnType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideHelpersTest {
    private static final GuideHelpers.Companion HELPERS = GuideHelpers.Companion;
    private Context context;
    private AppSettings db;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        db = new AppSettings(context);
        File schema = new File("../src/main/assets-src/schema.sql");
        if (!schema.exists()) {
            schema = new File("src/main/assets-src/schema.sql");
        }
        String sql = new String(Files.readAllBytes(schema.toPath()), StandardCharsets.UTF_8).replaceAll("--[^\n]*", "");
        for (String statement : sql.split(";")) {
            if (!statement.trim().isEmpty()) {
                db.database().execSQL(statement);
            }
        }
    }

    private void exec(String sql) {
        db.database().execSQL(sql);
    }

    private List<String> column(Cursor cursor, String name) {
        List<String> values = new ArrayList<>();
        try (Cursor c = cursor) {
            while (c.moveToNext()) {
                values.add(c.getString(c.getColumnIndexOrThrow(name)));
            }
        }
        return values;
    }

    @Test
    public void turnInstructionsNameTheStepAndItsRoad() {
        assertEquals("Turn right at Main St", HELPERS.getTurnInstruction(TurnType.RIGHT, "Main St", context));
        assertEquals("Turn left", HELPERS.getTurnInstruction(TurnType.LEFT, "\n", context));
        assertEquals("Head ", HELPERS.getTurnInstruction(TurnType.HEAD, null, context));
        assertEquals("Continue", HELPERS.getTurnInstruction(TurnType.CONTINUE, "", context));
        assertEquals("Transit to ", HELPERS.getTurnInstruction(TurnType.TRANSIT, null, context));
        assertEquals("", HELPERS.getTurnInstruction(null, "Main St", context));
    }

    @Test
    public void documentRelationsAreRemovedForOneTravelTypeAndRole() {
        exec("INSERT INTO ZDOCUMENTRELATION (ZDOCUMENTID, ZTRAVELID, ZTRIPROLEID, ZMODELTYPE) VALUES"
                + " (1, 7, 1, 2), (2, 7, 1, 3), (3, 8, 1, 2), (4, 7, 2, 2)");
        HELPERS.removeDocumentRelation(7, 2, TravelContainer.ROLE_TRAVELER, db);
        assertEquals(List.of("2", "3", "4"), column(db.rawQuery("SELECT ZDOCUMENTID FROM ZDOCUMENTRELATION ORDER BY 1", null), "ZDOCUMENTID"));
    }

    @Test
    public void excludedDocumentsKeepTheirRelations() {
        exec("INSERT INTO ZDOCUMENTRELATION (ZDOCUMENTID, ZTRAVELID, ZTRIPROLEID, ZMODELTYPE) VALUES"
                + " (3, 7, 1, 2), (5, 7, 1, 2), (6, 7, 1, 2)");
        HELPERS.removeExcludedDocumentRelations(7, 2, "", TravelContainer.ROLE_TRAVELER, db);
        assertEquals(3, db.rawQuery("SELECT * FROM ZDOCUMENTRELATION", null).getCount());
        HELPERS.removeExcludedDocumentRelations(7, 2, "3, abc,6", TravelContainer.ROLE_TRAVELER, db);
        assertEquals(List.of("3", "6"), column(db.rawQuery("SELECT ZDOCUMENTID FROM ZDOCUMENTRELATION ORDER BY 1", null), "ZDOCUMENTID"));
    }

    private void visit(int pk, String name, int day) {
        exec("INSERT INTO ZPOI (Z_PK, ZIDMTRIP, ZIDSHARE, ZIDLOCAL, ZNAME, ZHIDDEN) VALUES (" + pk + ", " + pk + ", 0, '', '" + name + "', 0)");
        exec("INSERT INTO ZVISIT (Z_PK, ZPOI, ZPOIIDSHARE, ZPOIIDLOCAL, ZDAYNUMBER) VALUES (" + pk + ", " + pk + ", 0, '', " + day + ")");
        exec("INSERT INTO ZTI_VISIT_RELATION (ZVOYAGEID, ZTRIPROLEID, ZVISITPK) VALUES (9, 1, " + pk + ")");
    }

    @Test
    public void datedCursorDatesTheVisitsWithinTheTrip() {
        visit(1, "Museum", 2);
        visit(2, "Harbour", 1);
        visit(3, "Castle", 9);
        OffsetDateTime start = OffsetDateTime.of(2026, 5, 1, 10, 0, 0, 0, ZoneOffset.UTC);
        Cursor dated = HELPERS.queryDatedCursor("trip_dates", start, start.plusDays(2), "9", false, db);
        assertEquals(List.of("Harbour", "Museum"), column(dated, "ZA_ZNAME"));
        dated = HELPERS.queryDatedCursor("ac_date", start, start.plusDays(2), "9", false, db);
        dated.moveToFirst();
        assertEquals(start.minusHours(10).toInstant().toEpochMilli(), dated.getLong(dated.getColumnIndexOrThrow("ZA_SCHEDULEDDATE")));
    }

    @Test
    public void datedCursorIsEmptyWithoutTripDatesAndOtherTypesListEveryVisit() {
        visit(1, "Museum", 2);
        visit(2, "Castle", 9);
        assertEquals(0, HELPERS.queryDatedCursor("trip_dates", null, null, "9", true, db).getCount());
        assertEquals(List.of("Museum", "Castle"), column(HELPERS.queryDatedCursor("name", null, null, "9", true, db), "ZA_ZNAME"));
    }

    @Test
    public void poiReviewJoinsOnlyTheUsersReviewOfThatPlace() {
        context.getSharedPreferences(com.velbevik.view.BaseActivity.SIGN_IN_PREFS, Context.MODE_PRIVATE)
                .edit().putString(util.LocaleHelper.KEY_USER_ID, "5").commit();
        exec("INSERT INTO ZTI_TRIPROLE_RELATION (ZVOYAGEID, ZTRIPROLEID, ZISMAIN) VALUES (9, 1, 1)");
        exec("INSERT INTO ZPOI (Z_PK, ZIDMTRIP, ZIDSHARE, ZIDLOCAL, ZNAME, ZREVIEWABLE) VALUES (1, 11, 0, '', 'Museum', 1), (2, 12, 0, '', 'Castle', 1)");
        exec("INSERT INTO ZUSERREVIEW (ZIDSHARE, ZVOYAGEID, ZUSERID, ZPOI, ZPOIIDSHARE, ZPOIIDLOCAL, ZRATING, ZTEXT) VALUES"
                + " (0, 9, 5, 11, 0, '', 4, 'Fine'), (0, 9, 6, 12, 0, '', 2, 'Other user')");
        assertEquals(List.of("Fine"), column(HELPERS.queryPoiWithReview(1, db), "ZA_USER_REVIEW"));
        assertEquals(java.util.Collections.singletonList(null), column(HELPERS.queryPoiWithReview(2, db), "ZA_USER_REVIEW"));
    }
}
