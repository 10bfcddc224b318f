package com.velbevik.view.poi.items.pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A place's favourite on the coupon pager (app.background.BackgroundTask kind 23): zpoi.zfavorite and the button. */
@RunWith(RobolectricTestRunner.class)
public class PoiFavoriteTest {

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int favorite(FragmentActivity activity) {
        try (Cursor cursor = yc.AppSettings.open(activity).rawQuery("select ZFAVORITE from ZPOI where Z_PK=?", new String[] {"12"})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void favouriteButtonTogglesThePlace() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.velbevik.view.travel.TripActivityTest.installSchema(activity.getApplication()); // the first-run database, as the launcher installs it
        yc.AppSettings.open(activity).execSQL("insert into ZPOI (Z_PK, ZIDMTRIP, ZNAME, ZSUBJECT, ZFAVORITE) values (12, 12, ?, 3, 0)",
                new Object[] {"Pantheon"});
        PoiCouponPagerFragment pager = new PoiCouponPagerFragment();
        Bundle args = new Bundle();
        args.putInt("SUBJECT_ID_1", 3);
        args.putInt("ID_POI_KEY", 12);
        pager.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();
        idle(4);

        pager.favoriteBtn.performClick();
        idle(10);
        assertEquals(1, favorite(activity));
        assertEquals(" . ", pager.favoriteBtn.getText().toString());

        pager.favoriteBtn.performClick();
        idle(10);
        assertEquals(0, favorite(activity));
        assertEquals(" , ", pager.favoriteBtn.getText().toString());
    }
}
