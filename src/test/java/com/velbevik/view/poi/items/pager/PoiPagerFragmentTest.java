package com.velbevik.view.poi.items.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.tripmasters.guides.R;

import data.AppSettings;
import poisheets.AccommodationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pager of places: share (accommodation sheet or the share sheet), coupons in mode 161000, the location flow of 101000 and 131000. */
@RunWith(RobolectricTestRunner.class)
public class PoiPagerFragmentTest {
    FragmentActivity activity;

    PoiPagerFragment open(int mode, String type) {
        activity = Robolectric.setupActivity(FragmentActivity.class);
        AppSettings db = AppSettings.getInstance(activity);
        db.execSql("CREATE TABLE ZPOI (Z_PK INTEGER PRIMARY KEY, ZNAME TEXT, ZSUBJECT INTEGER, ZPICTURE INTEGER, ZISACTIVE INTEGER,"
                + " ZLATITUDE REAL, ZLONGITUDE REAL)", new Object[0]);
        db.execSql("CREATE TABLE ZSUBJECT (ZIDMTRIP INTEGER, ZTYPE TEXT)", new Object[0]);
        db.execSql("INSERT INTO ZSUBJECT VALUES (?, ?), (?, ?)", new Object[] {9, "coupon", 5, "museum"});
        db.execSql("INSERT INTO ZPOI (Z_PK, ZNAME, ZSUBJECT, ZISACTIVE) VALUES (?, ?, ?, ?), (?, ?, ?, ?), (?, ?, ?, ?)",
                new Object[] {4, "Louvre", 5, 1, 7, "Pass A", 9, 1, 8, "Pass B", 9, 1});
        Bundle args = new Bundle();
        args.putInt("mode_poi_dialog", mode);
        args.putInt("ID_POI_KEY", 4);
        args.putString("KEY_IS_SUBJECT_TYPE", type);
        PoiPagerFragment pager = new PoiPagerFragment();
        pager.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();
        return pager;
    }

    static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void sharingAPlaceOffersItsName() throws Exception {
        PoiPagerFragment pager = open(0, "museum");
        assertNull(pager.bannerHelper);
        pager.getView().findViewById(R.id.shareBtn2).performClick();
        Intent[] chooser = new Intent[1];
        settle(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("Louvre", ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharingAStayOpensItsSheet() {
        PoiPagerFragment pager = open(101000, "Accommodation");
        assertNotNull(pager.bannerHelper); // the location permission flow of this mode
        pager.getView().findViewById(R.id.shareBtn2).performClick();
        pager.getChildFragmentManager().executePendingTransactions();
        AccommodationHelper sheet = null;
        for (androidx.fragment.app.Fragment fragment : pager.getChildFragmentManager().getFragments()) {
            if (fragment instanceof AccommodationHelper) {
                sheet = (AccommodationHelper) fragment;
            }
        }
        assertEquals(4, sheet.requireArguments().getInt("ID_POI_KEY"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theCouponModePagesTheGuidesCoupons() throws Exception {
        PoiPagerFragment pager = open(161000, null);
        settle(() -> pager.pagerAdapter.getItemCount() == 2);
        assertEquals(7, pager.pagerAdapter.getItemAt(0).poiId);
        assertEquals(8, pager.pagerAdapter.getItemAt(1).poiId);
    }
}
