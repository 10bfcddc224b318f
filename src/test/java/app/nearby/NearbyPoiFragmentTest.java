package app.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tripmasters.guides.R;

import data.AppSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import listing.ListScreenLauncher;
import listing.PoiListDialog;
import listing.PoiRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NearbyPoiFragmentTest {

    AppSettings db;

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    NearbyPoiFragment open(Bundle args) throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        db = AppSettings.getInstance(activity);
        db.execSql("CREATE TABLE ZPOI (Z_PK INTEGER PRIMARY KEY, ZIDMTRIP INTEGER, ZNAME TEXT, ZSUBJECT INTEGER,"
                + " ZCITY INTEGER, ZLATITUDE REAL, ZLONGITUDE REAL, ZFAVORITE INTEGER, ZISACTIVE INTEGER)", new Object[0]);
        // the place itself, one at about 110 m, one at about 330 m, one 11 km away, one inactive
        db.execSql("INSERT INTO ZPOI VALUES (1, 100, 'Here', 5, 1, 48.8600, 2.3400, 0, 1),"
                + " (2, 101, 'Far', 5, 1, 48.9600, 2.3400, 0, 1), (3, 102, 'Near', 5, 1, 48.8610, 2.3400, 0, 1),"
                + " (4, 103, 'Closed', 5, 1, 48.8601, 2.3400, 0, 0), (5, 104, 'Block', 5, 1, 48.8630, 2.3400, 0, 1)",
                new Object[0]);
        NearbyPoiFragment fragment = new NearbyPoiFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> fragment.rowsView.getChildCount() > 0);
        return fragment;
    }

    static List<String> texts(android.view.ViewGroup rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i)).getText().toString().split(" ")[0]);
        }
        return texts;
    }

    static Bundle args(boolean withLocation) {
        Bundle args = new Bundle();
        args.putInt("ID_POI_KEY_NEAR_BY", 100);
        args.putInt("ID_CITY_POI_KEY_NEAR_BY", 7);
        if (withLocation) {
            args.putDouble("com.velbevik.osm.views.latitude", 48.86);
            args.putDouble("com.velbevik.osm.views.longitude", 2.34);
        }
        return args;
    }

    @Test
    public void loadsThePlacesNearestFirstAndOpensTheirList() throws Exception {
        NearbyPoiFragment fragment = open(args(true));
        assertEquals(List.of("Near", "Block"), texts(fragment.rowsView));

        fragment.getView().findViewById(R.id.seeAllBtn).performClick();
        fragment.getChildFragmentManager().executePendingTransactions();
        PoiListDialog list = (PoiListDialog) fragment.getChildFragmentManager().findFragmentByTag(PoiListDialog.class.getName());
        assertNotNull(list);
        Bundle listArgs = list.requireArguments();
        assertEquals(ListScreenLauncher.MODE_NEARBY, listArgs.getInt("mode_poi_dialog"));
        assertEquals(48.86, listArgs.getDouble("LATITUDE"), 1e-9);
        assertEquals(2.34, listArgs.getDouble("LONGITUDE"), 1e-9);
        assertEquals(1000, listArgs.getInt("DISTANCE"));
        assertEquals(100, listArgs.getInt("ID_POI_KEY_NEAR_BY"));
        assertEquals(7, listArgs.getInt("ID_CITY_POI_KEY_NEAR_BY"));
        await(() -> list.rows.size() == 2);
        assertEquals("Near", list.rows.get(0).name);

        // a row's favourite button marks the place in the database
        list.listView.measure(0, 0);
        list.listView.layout(0, 0, 1000, 2000);
        list.listView.getChildAt(0).findViewById(R.id.waitingFavoriteBtn).performClick();
        await(() -> list.rows.get(0).favorite);
        try (Cursor cursor = db.rawQuery("SELECT ZFAVORITE FROM ZPOI WHERE Z_PK=3", null)) {
            cursor.moveToFirst();
            assertEquals(1, cursor.getInt(0));
        }
    }

    @Test
    public void withoutALocationItLoadsAroundThePlaceButOpensNoList() throws Exception {
        NearbyPoiFragment fragment = open(args(false));
        assertNull(fragment.location);
        assertEquals(List.of("Near", "Block"), texts(fragment.rowsView));
        fragment.getView().findViewById(R.id.seeAllBtn).performClick();
        fragment.getChildFragmentManager().executePendingTransactions();
        assertTrue(fragment.getChildFragmentManager().getFragments().isEmpty());
    }
}
