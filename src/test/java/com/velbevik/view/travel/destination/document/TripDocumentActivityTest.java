package com.velbevik.view.travel.destination.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.tripmasters.guides.R;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trip's document pages, or a visit's, in tabs; the current page is shared; the static image loader. */
@RunWith(RobolectricTestRunner.class)
public class TripDocumentActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The first-run database with two pages of trip 5, the second also a page of visit 3. */
    @Before
    public void setUp() throws Exception {
        com.velbevik.view.travel.TripActivityTest.installSchema(app); // the first-run database, as the launcher installs it
        SQLiteDatabase db = yc.AppSettings.open(app);
        db.execSQL("insert into ZDOCUMENT (ZIDMTRIP, ZTYPE, ZORDER, ZFILE_NAME, ZURL) values (?, 3, 1, ?, ?), (?, 1, 2, ?, ?)",
                new Object[]{21, "ticket.pdf", "https://cdn.example/ticket.pdf", 22, "map.jpg", "https://cdn.example/map.jpg"});
        db.execSQL("insert into ZDOCUMENTRELATION (ZDOCUMENTID, ZTRAVELID, ZTRIPROLEID) values (?, ?, ?), (?, ?, ?)",
                new Object[]{21, 5, 0, 22, 5, 8});
        db.execSQL("insert into ZTI_VISIT_RELATION (ZVOYAGEID, ZTRIPROLEID, ZVISITPK) values (?, ?, ?)", new Object[]{5, 8, 3});
        db.execSQL("insert into ZTI_TRIPROLE_RELATION (ZVOYAGEID, ZISMAIN) values (?, ?)", new Object[]{5, 1}); // the main trip
    }

    private TripDocumentActivity open(int visit) throws InterruptedException {
        Intent intent = new Intent(app, TripDocumentActivity.class).putExtra("IS_MODE_VISIT", visit);
        TripDocumentActivity activity = Robolectric.buildActivity(TripDocumentActivity.class, intent).setup().get();
        for (int i = 0; i < 60 && activity.pagerAdapter.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theTripsPagesShowInTabsAndTheCurrentOneIsShared() throws Exception {
        TripDocumentActivity activity = open(0);

        assertEquals(2, activity.pagerAdapter.getItemCount());
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("1 / 2", ((TextView) activity.findViewById(R.id.titleNumberOfPage)).getText().toString());

        activity.findViewById(R.id.waitingShareBtn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://cdn.example/ticket.pdf", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aVisitShowsItsOwnPages() throws Exception {
        TripDocumentActivity activity = open(3);

        assertEquals(1, activity.pagerAdapter.getItemCount());
        assertEquals("map.jpg", activity.pagerAdapter.getPage(0).fileName);
    }

    @Test
    public void theImageLoaderShowsBase64ImagesAndHidesBadData() {
        ImageView image = new ImageView(app);
        Bitmap dot = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        dot.compress(Bitmap.CompressFormat.PNG, 100, png);

        TripDocumentActivity.loadImage(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT), image);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());

        TripDocumentActivity.loadImage("not base64 !", image);
        assertEquals(View.GONE, image.getVisibility());
    }
}
