package app.guide.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import executor.BackgroundExecutor;
import presenter.ListPresenter;
import ui.diff.DiffItem;
import ui.diff.ItemBatch;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The guide home (GuideTask kind 5): a tile for each screen item, its type from its link. */
@RunWith(RobolectricTestRunner.class)
public class GuideHomeTilesTest {

    static void row(android.database.sqlite.SQLiteDatabase db, int order, String name, String url, Integer subject, Integer ancillary,
                    String specific, String countryInfo) {
        db.execSQL("INSERT INTO ZGUIDESCREENITEM (ZSECTION, ZORDER, ZNAME, ZURL, ZSUBJECT, ZANCILLARY, ZSPECIFIC, ZCOUNTRY_INFO, ZSYMBOL)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[] {-1, order, name, url, subject, ancillary, specific, countryInfo, "s"});
    }

    @Test
    public void eachLinkGivesItsTileAndUpgradeTilesAreHidden() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.velbevik.view.travel.TripActivityTest.installSchema(app); // the first-run database, as the launcher installs it
        android.database.sqlite.SQLiteDatabase db = yc.AppSettings.open(app);
        db.execSQL("INSERT INTO ZGUIDE (ZIDMTRIP, ZISSELECTED, ZHASRECOMMENDATIONS) VALUES (?, ?, ?)", new Object[] {1, 1, 1});
        db.execSQL("INSERT INTO ZSUBJECT (ZIDMTRIP, ZTYPE, ZISACTIVE) VALUES (?, ?, ?), (?, ?, ?)", new Object[] {5, "museum", 1, 6, "shop", 1});
        db.execSQL("INSERT INTO ZANCILLARY (ZIDMTRIP, ZTITLE, ZMAINCOLOR, ZSYMBOL) VALUES (?, ?, ?, ?), (?, ?, ?, ?)",
                new Object[] {3, "Ideas", "#112233", "i", 4, "Tips", "", "t"});
        db.execSQL("INSERT INTO ZARTICLE (ZIDMTRIP, ZCONTENT, ZISLIST) VALUES (?, ?, ?), (?, ?, ?)", new Object[] {9, "<p>Hi</p>", 0, 10, "", 0});
        db.execSQL("INSERT INTO ZARTICLECATEGORY (ZIDMTRIP, ZISACTIVE) VALUES (?, ?)", new Object[] {7, 1});
        db.execSQL("INSERT INTO ZSAFETYSCORE (ZIDMTRIP) VALUES (?)", new Object[] {1});
        row(db, 1, "Museums", null, 5, null, null, null);
        row(db, 2, "Shops", null, 6, null, "upgrade", null);                       // an upgrade tile: hidden
        row(db, 3, "Food", "mtrip://ai_recommendations?category=food", null, 3, null, null);
        row(db, 4, "Assistant", "mtrip://virtual_assistant", null, 4, null, null);
        row(db, 5, "Reading", "mtrip://article_category/7", null, 3, null, null);
        row(db, 6, "Hello", "mtrip://article/9", null, 4, null, null);
        row(db, 7, "Empty", "mtrip://article/10", null, 4, null, null);              // no content: no tile
        row(db, 8, "Weather", "mtrip://specific/weather_forecast", null, null, null, null);
        row(db, 9, "Water", "mtrip://country_infos/water", null, null, null, "{\"water\": \"Drinkable\"}");
        row(db, 10, "Power", "mtrip://country_infos/electricity", null, null, null, "{\"water\": \"Drinkable\"}"); // none: no tile
        row(db, 11, "Safety", "mtrip://safety_scores", null, null, null, null);
        row(db, 12, "Parks", "https://parks.example/", null, null, null, null);

        ListPresenter presenter = new ListPresenter(app);
        BackgroundExecutor.execute(new GuideTask(presenter, 5));
        for (int i = 0; i < 200 && presenter.items.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ItemBatch batch = presenter.items.getValue();
        assertNotNull(batch);
        List<String> tiles = new ArrayList<>();
        for (Object item : batch.items) {
            DiffItem tile = (DiffItem) item;
            tiles.add(tile.title + ":" + tile.visible + (tile.span != 0 ? "/" + tile.span : ""));
        }
        assertEquals(List.of("Museums:18", "Ideas:13/28", "Tips:27", "Ideas:17", "Hello:17", "Weather:25", "Water:21",
                "Safety:16/900008", "Parks:13"), tiles);
        assertEquals("food", ((DiffItem) batch.items.get(1)).icon);
    }
}
