package com.velbevik.view.poi.items.pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tripmasters.guides.R;
import com.velbevik.view.browse.list.coupon.GuideBrowserCouponListActivity;
import com.velbevik.view.guide.GuideActivity;

import data.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The coupon pages: favourite (BackgroundTask 23), share (ShareTask 4), back to the coupon list. */
@RunWith(RobolectricTestRunner.class)
public class PoiCouponPagerFragmentTest {
    FragmentActivity activity;
    AppSettings db;

    PoiCouponPagerFragment open(int subjectId) {
        activity = Robolectric.setupActivity(FragmentActivity.class);
        db = AppSettings.getInstance(activity);
        db.execSql("CREATE TABLE ZPOI (Z_PK INTEGER PRIMARY KEY, ZNAME TEXT, ZFAVORITE INTEGER)", new Object[0]);
        db.execSql("INSERT INTO ZPOI VALUES (?, ?, ?)", new Object[] {4, "Museum pass", 0});
        Bundle args = new Bundle();
        args.putInt("SUBJECT_ID_1", subjectId);
        args.putInt("ID_POI_KEY", 4);
        args.putInt("mode_poi_dialog", 161000);
        PoiCouponPagerFragment pager = new PoiCouponPagerFragment();
        pager.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    int favorite() {
        try (Cursor cursor = db.rawQuery("SELECT ZFAVORITE FROM ZPOI WHERE Z_PK = ?", new String[] {"4"})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theFavouriteButtonTogglesTheCouponsPlace() throws Exception {
        PoiCouponPagerFragment pager = open(9);
        pager.favoriteBtn.performClick();
        settle(() -> " . ".equals(pager.favoriteBtn.getText().toString()));
        assertEquals(1, favorite());
        assertEquals(" . ", pager.favoriteBtn.getText().toString());
        pager.favoriteBtn.performClick();
        settle(() -> " , ".equals(pager.favoriteBtn.getText().toString()));
        assertEquals(0, favorite());
    }

    @Test
    public void shareSendsThePlacesName() throws Exception {
        PoiCouponPagerFragment pager = open(9);
        pager.getView().findViewById(R.id.shareBtn2).performClick();
        Intent[] chooser = new Intent[1];
        settle(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("Museum pass", ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOpensTheSubjectsCouponList() {
        PoiCouponPagerFragment pager = open(9);
        pager.onBackPressed();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideBrowserCouponListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(9, list.getIntExtra("SUBJECT_ID_1", 0));
    }

    @Test
    public void withoutASubjectItGoesBackToTheGuide() {
        open(-1);
        assertEquals(GuideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
