package com.velbevik.view.travel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.tripmasters.guides.R;
import com.velbevik.view.journal.GuideTripJournalTravelActivity;
import com.velbevik.view.travel.menu.floating.TripMenuActivity;
import app.nearby.NearbyPoiFragment;
import nearby.NearbyDialogFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trip menu: the journals listed, the active one first; choosing one makes it active and opens it, and
 * the journal screen goes on to the trip entry; the places nearby. */
@RunWith(RobolectricTestRunner.class)
public class TripMenuActivityTest {

    @Test
    public void listsTheJournalsAndChoosingOneMakesItActive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TripActivityTest.installDatabase(app);
        yc.AppSettings.open(app).execSQL("insert into ZJOURNAL (ZIDLOCAL, ZTITLE, ZISMAIN) values (?, ?, 1), (?, ?, 0)",
                new Object[] {"j1", "Coast", "j2", "Alps"});
        TripMenuActivity activity = Robolectric.buildActivity(TripMenuActivity.class).setup().get();
        TripStartTest.settle(300);
        View list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, activity.adapter.getItemCount());
        View second = activity.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Alps", ((TextView) second.findViewById(R.id.titleTV)).getText().toString());

        second.performClick();
        try (Cursor main = yc.AppSettings.open(app).rawQuery("select ZIDLOCAL from ZJOURNAL where ZISMAIN = 1", null)) {
            main.moveToFirst();
            assertEquals(1, main.getCount());
            assertEquals("j2", main.getString(0));
        }
        android.content.Intent journal = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideTripJournalTravelActivity.class.getName(), journal.getComponent().getClassName());
        // The journal screen goes on to the trip entry (GuideTask kind 28).
        GuideTripJournalTravelActivity travel = Robolectric.buildActivity(GuideTripJournalTravelActivity.class, journal).setup().get();
        TripStartTest.settle(300);
        assertEquals(com.velbevik.view.travel.destination.TripEntryActivity.class.getName(),
                shadowOf(travel).getNextStartedActivity().getComponent().getClassName());
    }

    /** The menu's nearby row at this position (a place within 2 km), tapped: the places' screen of its dialog (the last shown). */
    static NearbyPoiFragment nearby(TripMenuActivity activity, double latitude, double longitude) throws Exception {
        Location here = new Location("gps");
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        activity.onLocationReceived(726, here);
        TripStartTest.settle(300);
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 480, 800);
        activity.recyclerView.findViewHolderForAdapterPosition(activity.adapter.getItemCount() - 1).itemView.performClick();
        TripStartTest.settle(300);
        NearbyDialogFragment dialog = (NearbyDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(NearbyDialogFragment.class.getName());
        return (NearbyPoiFragment) dialog.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void placesNearbyListsTheGuidesPlacesAroundThePosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TripActivityTest.installDatabase(app);
        yc.AppSettings.open(app).execSQL("insert into ZPOI (Z_PK, ZIDMTRIP, ZNAME, ZISACTIVE, ZHIDDEN, ZLATITUDE, ZLONGITUDE)"
                + " values (1, 100, 'Pantheon', 1, 0, 41.8986, 12.4769), (2, 101, 'Colosseum', 1, 0, 41.8902, 12.4922)");
        TripMenuActivity activity = Robolectric.buildActivity(TripMenuActivity.class).setup().get();
        TripStartTest.settle(300);
        NearbyPoiFragment places = nearby(activity, 41.8990, 12.4770); // the Colosseum is 1.6 km off
        assertEquals(41.899, places.location.getLatitude(), 1e-9);
        assertEquals(1, places.rowsView.getChildCount());
        assertEquals("Pantheon · 45 m", ((TextView) places.rowsView.getChildAt(0)).getText().toString());
        places.getView().findViewById(R.id.seeAllBtn).performClick(); // see all: the list of mode 141000
        TripStartTest.settle(300);
        listing.PoiListDialog list = (listing.PoiListDialog) places.getChildFragmentManager()
                .findFragmentByTag(listing.PoiListDialog.class.getName());
        assertEquals(listing.ListScreenLauncher.MODE_NEARBY, list.requireArguments().getInt("mode_poi_dialog"));
        assertEquals("Pantheon", list.rows.get(0).name);

        // 1.3 km north of the Pantheon: the row counts it, the screen has none within its 1000 m
        NearbyPoiFragment none = nearby(activity, 41.9106, 12.4769);
        assertEquals(0, none.rowsView.getChildCount());
    }
}
