package home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tripmasters.guides.R;
import com.velbevik.view.browse.list.coupon.GuideBrowserCouponListActivity;
import com.velbevik.view.browse.map.guide.GuideBrowserMapActivity;
import com.velbevik.view.guide.GuideActivity;
import com.velbevik.view.itinerary.MyItineraryFragment;
import com.velbevik.view.itinerary.genius.ItineraryGeniusActivity;
import com.velbevik.view.itinerary.load.ItineraryLoadActivity;
import com.velbevik.view.poi.items.pager.PoiCouponPagerFragment;
import com.velbevik.view.travel.TripActivityTest;
import com.velbevik.view.travel.TripStartTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The guide home's tiles: a coupon subject's coupons, My trip (the itinerary in the guide screen), a link. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    SQLiteDatabase db;

    @Before
    public void selectAGuide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TripActivityTest.installDatabase(app);
        db = yc.AppSettings.open(app);
        db.execSQL("insert into ZGUIDE (ZIDMTRIP, ZSKU, ZISSELECTED) values (?, ?, 1)", new Object[] {3, "rome"});
    }

    /** The guide home's list of tiles, once GuideTask kind 5 has built them. */
    static ListView tiles(GuideActivity guide) throws Exception {
        TripStartTest.settle(400);
        return guide.findViewById(android.R.id.list);
    }

    @Test
    public void aCouponTileOpensItsCouponListAndACouponItsPages() throws Exception {
        db.execSQL("insert into ZSUBJECT (ZIDMTRIP, ZTYPE, ZISACTIVE, ZNAME) values (7, 'coupon', 1, 'Deals'), (8, 'coupon', 1, 'Offers')");
        db.execSQL("insert into ZGUIDESCREENITEM (ZSECTION, ZORDER, ZNAME, ZSUBJECT) values (-1, 1, 'Offers', 8), (-1, 2, 'Deals', 7)");
        db.execSQL("insert into ZPOI (Z_PK, ZNAME, ZSUBJECT, ZISACTIVE, ZHIDDEN) values (41, 'Museum pass', 7, 1, 0)");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ListView tiles = tiles(guide);
        assertEquals(1, tiles.getCount()); // Offers has no coupon, so no tile
        tiles.performItemClick(null, 0, 0);
        Intent list = shadowOf(guide).getNextStartedActivity();
        assertEquals(7, list.getIntExtra("SUBJECT_ID_1", 0));

        GuideBrowserCouponListActivity coupons = Robolectric.buildActivity(GuideBrowserCouponListActivity.class, list).setup().get();
        ListView rows = (ListView) ((ViewGroup) coupons.findViewById(android.R.id.content)).getChildAt(0);
        rows.performItemClick(null, 0, 0); // Museum pass
        Intent pages = shadowOf(coupons).getNextStartedActivity();
        assertEquals(161000, pages.getIntExtra("mode_poi_dialog", 0));
        GuideBrowserCouponListActivity pager = Robolectric.buildActivity(GuideBrowserCouponListActivity.class, pages).setup().get();
        TripStartTest.settle(100);
        PoiCouponPagerFragment coupon = (PoiCouponPagerFragment) pager.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(41, coupon.poiId);
        coupon.backBtn.performClick(); // back: the subject's coupon list
        list = shadowOf(pager).getNextStartedActivity();
        assertEquals(GuideBrowserCouponListActivity.class.getName() + " 7", list.getComponent().getClassName() + " " + list.getIntExtra("SUBJECT_ID_1", 0));
    }

    @Test
    public void myTripOpensTheItineraryInTheGuideScreen() throws Exception {
        db.execSQL("insert into ZGUIDESCREENITEM (ZSECTION, ZORDER, ZNAME, ZURL) values (-1, 1, 'More', 'mtrip://specific/more_guides')");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ListView tiles = tiles(guide);
        tiles.performItemClick(null, 0, 0);
        TripStartTest.settle(100);
        MyItineraryFragment trip = (MyItineraryFragment) guide.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(tiles.getAdapter().getItem(0), ((TextView) trip.getView().findViewById(R.id.otherGuideTV)).getText().toString());

        trip.getView().findViewById(R.id.manuallyAddPlaceLL).performClick();
        assertEquals(GuideBrowserMapActivity.class.getName(), TripStartTest.nextStarted(guide).getComponent().getClassName());
        TripStartTest.online(guide); // dialog 54's Retry, online: the load screen
        dialogs.DialogHelper.show(54, 54, trip.getChildFragmentManager());
        TripStartTest.settle(100);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(ItineraryLoadActivity.class.getName(), TripStartTest.nextStarted(guide).getComponent().getClassName());
        trip.getView().findViewById(R.id.geniusLL).performClick();
        assertEquals(ItineraryGeniusActivity.class.getName(), TripStartTest.nextStarted(guide).getComponent().getClassName());
    }

    @Test
    public void aLinkTileOpensItsLink() throws Exception {
        db.execSQL("insert into ZGUIDESCREENITEM (ZSECTION, ZORDER, ZNAME, ZURL) values (-1, 1, 'Parks', 'https://parks.example/')");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        tiles(guide).performItemClick(null, 0, 0);
        Intent view = TripStartTest.nextStarted(guide);
        assertEquals(Intent.ACTION_VIEW + " https://parks.example/", view.getAction() + " " + view.getDataString());
    }
}
