package app.trip.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.common.SettingsStore;
import app.download.ServerUrls;
import app.data.AppSettings;
import app.menu.MenuHost;
import app.poi.PoiDetailFragment;
import app.route.RouteRow;
import app.support.AppStorage;
import app.tips.TipFilter;
import app.voyage.VoyageMenuItem;

import com.tripmasters.guides.R;
import com.velbevik.view.GuideContainerSplashScreenActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.StubServers;

/** The first start's database, the place report menu, excluded places, tip filters, the voyage menu, old files. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Rule
    public StubServers servers = new StubServers(null);

    private final Context app = RuntimeEnvironment.getApplication();

    private SQLiteDatabase db() {
        return yc.AppSettings.open(app);
    }

    private void installed() throws Exception {
        com.velbevik.view.travel.TripActivityTest.installDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstStartInstallsTheDatabaseOnceAndRecordsState105() throws Exception {
        assertFalse(SettingsStore.get(app).hasState("n_db_done"));
        Robolectric.buildActivity(GuideContainerSplashScreenActivity.class).setup();
        assertTrue(SettingsStore.get(app).hasState("n_db_done"));
        assertTrue(app.getDatabasePath("guide.sqlite").exists());
        db().execSQL("insert into ZVOYAGE (ZIDMTRIP, ZNAME) values (?, ?)", new Object[] {5, "Kept"});
        yc.AppSettings.refresh(app);
        Robolectric.buildActivity(GuideContainerSplashScreenActivity.class).setup();
        try (Cursor c = db().rawQuery("select ZNAME from ZVOYAGE", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Kept", c.getString(0));
        }
    }

    public static final class PoiPage extends PoiDetailFragment {
    }

    @Test
    public void poiMenuPostsTheReportOnlyForRequestCode84() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PoiPage page = new PoiPage();
        activity.getSupportFragmentManager().beginTransaction().add(page, "poi").commitNow();
        RouteRow poi = new RouteRow();
        poi.poiId = 42;
        AppUtils.handlePoiMenuClick(R.string.Closed, 85, poi, null, page);
        AppUtils.handlePoiMenuClick(R.string.Closed, 84, poi, null, page);
        String reports = "";
        for (int i = 0; i < 100 && !reports.contains("poi closed"); i++) {
            Thread.sleep(50);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            reports = get("/pois/42/reports");
        }
        assertEquals(1, new JSONObject(reports).getJSONArray("reports").length());
    }

    private static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ServerUrls.baseUrl + path).openConnection();
        if (c.getResponseCode() != 200) {
            return "";
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void excludedPoisOfTheImportAreHiddenAndFiltersRead() throws Exception {
        installed();
        SQLiteDatabase db = db();
        db.execSQL("insert into ZGUIDE (ZIDMTRIP, ZSKU, ZSUBJECTCONF) values (?, ?, ?)", new Object[] {12, "rome", 3});
        db.execSQL("insert into ZSUBJECTCONFCATEGORYITEM (ZSUBJECTCONF, ZCATEGORY) values (?, ?)", new Object[] {3, 8});
        db.execSQL("insert into ZPOI (ZIDMTRIP, ZISACTIVE, ZHIDDEN, ZCATEGORY) values (?, 1, 0, 8), (?, 1, 0, 8)", new Object[] {100, 101});
        AppUtils.importCategoryCounts(new JSONObject("{\"rome\": [101, \"7\"]}"), () -> true, AppSettings.forContext(app));
        db.execSQL("update ZPOI set ZHIDDEN = 1 where ZIDMTRIP = ?", new Object[] {101});
        AppUtils.importCategoryCounts(new JSONObject("{\"rome\": [100]}"), () -> true, AppSettings.forContext(app));
        try (Cursor c = db.rawQuery("select ZPOIID, ZGUIDEID from ZEXCLUDEDPOI", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(100, c.getInt(0));
            assertEquals(12, c.getInt(1));
        }
        try (Cursor c = db.rawQuery("select ZHIDDEN from ZPOI where ZIDMTRIP = 101", null)) {
            c.moveToFirst();
            assertEquals("no longer excluded: shown again", 0, c.getInt(0));
        }

        db.execSQL("insert into ZUSERTIPFILTER (ZSECTIONID, ZISSELECTED, ZISCOLLAPSED, ZDISTANCEID, ZISHEADER, ZTAG) values"
                + " (?, 1, 0, 5, 1, 0), (?, 0, 1, 0, 0, 0), (?, 1, 0, 0, 0, 9)", new Object[] {200, 201, 300});
        AppSettings settings = AppSettings.forContext(app);
        assertEquals(5000, AppUtils.getUserTipDistance(settings));
        HashMap<?, ?> both = AppUtils.loadTipFilterMap(settings);
        assertEquals(2, both.size());
        assertTrue(((TipFilter) both.get(201)).isCollapsed);
        List<?> all = AppUtils.loadTipFilters(settings);
        assertEquals(3, all.size());
        assertFalse("tag 9 is on no visible place", ((TipFilter) all.get(2)).isSelected);
        Map<?, ?> sections = AppUtils.loadSectionFilters(settings);
        assertEquals(1, ((Map<?, ?>) sections.get(12345)).size());
        assertEquals(2, ((Map<?, ?>) sections.get(67890)).size());
    }

    @Test
    public void voyageMenuShowsWhatFitsAndHandsTheRestToMore() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        ArrayList<VoyageMenuItem> items = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            VoyageMenuItem item = new VoyageMenuItem();
            item.icon = "a";
            item.action = i == 0 ? "mtrip://book_new_trip" : "mtrip://item" + i;
            item.titles.put("en", "Entry " + i);
            items.add(item);
        }
        List<Object> more = new ArrayList<>();
        MenuHost host = new MenuHost() {
            public void onAction(actions.ActivityAction action) {
            }

            public void onItemsSelected(int type, ArrayList<?> rest) {
                more.addAll(rest);
            }
        };
        AppUtils.populateVoyageMenu(items, host, container);
        assertEquals("a phone has room for three", 3, container.getChildCount());
        assertEquals("Entry 0", ((TextView) container.getChildAt(0).findViewById(R.id.itemText1)).getText().toString());
        assertEquals(activity.getString(R.string.More), ((TextView) container.getChildAt(2).findViewById(R.id.itemText1)).getText().toString());
        container.getChildAt(2).performClick();
        assertEquals(items.subList(2, 6), more);

        AppUtils.populateVoyageMenu(new ArrayList<>(), host, container);
        assertEquals(android.view.View.GONE, container.getVisibility());
    }

    @Test
    public void oldFilesAreCleanedUp() throws Exception {
        AppStorage storage = AppStorage.getInstance(app);
        File pictures = new File(storage.getPictureDir());
        pictures.mkdirs();
        for (String name : new String[] {"a.jpg", "b.PNG", "c.tmp", "pic.v1.do.not.delete.file"}) {
            new File(pictures, name).createNewFile();
        }
        AppUtils.clearNonImageCache(app);
        assertEquals(List.of("a.jpg", "b.PNG", "pic.v1.do.not.delete.file"), sorted(pictures.list()));

        File maps = new File(storage.rootPath, "maps");
        maps.mkdirs();
        new File(maps, "rome.map").createNewFile();
        new File(maps, "rome.zip").createNewFile();
        AppUtils.deleteMapFiles(maps.getPath());
        assertEquals(List.of("rome.zip"), sorted(maps.list()));

        File old = new File(storage.rootPath, "rome/data");
        old.mkdirs();
        new File(old, "camera_1.jpg").createNewFile();
        AppUtils.migrateCameraFolder(app);
        assertTrue(new File(storage.getSharedPath() + "/camera/camera_1.jpg").exists());
        assertFalse("a folder with no data folder is removed", maps.exists());
    }

    private static List<String> sorted(String[] names) {
        List<String> list = new ArrayList<>(List.of(names));
        java.util.Collections.sort(list);
        return list;
    }
}
