package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.velbevik.dao.model.container.travel.TravelRole;
import com.velbevik.view.travel.TripActivityTest;

import database.AppSettings;
import roles.TripRoleIndex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Trip roles written and read back, the tour places query, the airline check-in form script. */
@RunWith(RobolectricTestRunner.class)
public class TripHelpersTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private AppSettings settings;

    @Before
    public void setUp() throws Exception {
        TripActivityTest.installDatabase(RuntimeEnvironment.getApplication());
        settings = new AppSettings(app);
    }

    @Test
    public void tripRolesReplaceTheTripsRowsAndLoadBack() throws Exception {
        TravelRole kept = new TravelRole();
        kept.isMain = 1;
        kept.userUpdate = 99;
        HashMap<Integer, TravelRole> roles = new HashMap<>();
        roles.put(1, kept);
        TripHelpers.insertTripRoles(new JSONObject().put("id", 5).put("role", "traveler")
                .put("start_date", "2026-05-01").put("end_date", "2026-05-08"), (HashMap) roles, settings);
        TripHelpers.insertTripRoles(new JSONObject().put("id", 6).put("roles", new org.json.JSONArray().put("traveler")), null, settings);
        try (Cursor c = settings.rawQuery("select ZVOYAGEID, ZSTARTDATE, ZUSERUPDATE from ZTI_TRIPROLE_RELATION order by ZVOYAGEID", null)) {
            assertEquals("trip 5's row of the installed database is replaced", 2, c.getCount());
            c.moveToFirst();
            assertEquals(1777593600L, c.getLong(1));
            assertEquals(99, c.getLong(2));
        }
        TripRoleIndex index = TripHelpers.loadTripRoles(() -> true, settings);
        assertEquals(List.of(5, 6), index.tripIds);
        assertEquals(1, index.rolesByTrip.get(5).get(1).isMain);
        assertEquals(0, TripHelpers.loadTripRoles(() -> false, settings).tripIds.size());
    }

    @Test
    public void tourPlacesOfTheSelectedGuideListByCityThenName() {
        Object[][] rows = {
            {"insert into ZGUIDE (ZIDMTRIP, ZISSELECTED, ZSUBJECTCONF) values (?, 1, 3)", 1},
            {"insert into ZSUBJECT (ZIDMTRIP, ZISACTIVE, ZTYPE) values (?, 1, 'tour')", 7},
            {"insert into ZSUBJECTCONFITEM (ZSUBJECT, ZSUBJECTCONF) values (?, 3)", 7},
            {"insert into ZANCILLARY (ZIDMTRIP, ZISACTIVE) values (?, 1)", 4},
        };
        for (Object[] row : rows) {
            settings.database().execSQL((String) row[0], new Object[] {row[1]});
        }
        settings.database().execSQL("insert into ZCITY (ZIDMTRIP, ZGUIDE, ZSKU) values (10, 1, 'rome'), (11, 1, 'ostia')");
        settings.database().execSQL("insert into ZPOI (Z_PK, ZIDMTRIP, ZIDSHARE, ZCITY, ZSUBJECT, ZISACTIVE, ZHIDDEN, ZNAME) values"
                + " (1, 100, 0, 10, 7, 1, 0, 'Walk B'), (2, 101, 0, 11, 7, 1, 0, 'Walk A'), (3, 102, 0, 10, 7, 1, 0, 'Untagged'),"
                + " (4, 200, 0, 10, 9, 1, 0, 'Stop'), (5, 201, 0, 11, 9, 1, 0, 'Stop 2')");
        settings.database().execSQL("insert into ZPOIRELATION (ZFROMPOI, ZTOPOI) values (100, 200), (101, 201), (102, 200)");
        settings.database().execSQL("insert into ZMODELTAG (ZMODELID, ZMODELIDSHARE, ZMODELTYPE, ZTAG) values (100, 0, 'poi', 69), (101, 0, 'poi', 69)");
        List<String> names = new ArrayList<>();
        try (Cursor c = TripHelpers.buildPoiQuery(9, "rome", null, settings)) {
            while (c.moveToNext()) {
                names.add(c.getString(c.getColumnIndexOrThrow("ZA_ZNAME")));
            }
        }
        assertEquals(List.of("Walk B", "Walk A"), names);
    }

    @Test
    public void checkInScriptFillsTheReservationFlightAndSignedInName() throws Exception {
        JSONObject flight = new JSONObject().put("flight_number", "AZ 610")
                .put("user_infos", new JSONObject().put("reservation_reference", "X7\"Q"))
                .put("transport_departure_airport", new JSONObject().put("iata", "FCO"))
                .put("transport_airline_check_in_links", new JSONObject().put("inputs",
                        "{\"type\":\"id\",\"confirmation\":\"pnr\",\"airport\":\"from\",\"flight_number\":\"fn\",\"last_name\":\"ln\"}"));
        String signedOut = TripHelpers.buildCheckInScript(flight, app);
        assertTrue(signedOut, signedOut.startsWith("javascript:(function() {"));
        assertTrue(signedOut.contains("document.getElementById(\"pnr\").value = \"X7\\\"Q\";"));
        assertTrue(signedOut.contains("document.getElementById(\"from\").value = \"FCO\";"));
        assertTrue(signedOut.contains("document.getElementById(\"fn\").value = \"AZ 610\";"));
        assertTrue(!signedOut.contains("\"ln\""));
        start.SignedIn.as(app, 7, "tok-7", "Ann", "Rossi");
        assertTrue(TripHelpers.buildCheckInScript(flight, app).contains("document.getElementById(\"ln\").value = \"Rossi\";"));
        assertEquals("", TripHelpers.buildCheckInScript(new JSONObject().put("flight_number", "AZ 610"), app));
    }
}
