package com.velbevik.view.travel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.tripmasters.guides.R;
import com.velbevik.view.journal.GuideTripJournalTravelActivity;
import com.velbevik.view.travel.menu.floating.TripMenuActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trip menu: the journals listed, the active one first; choosing one makes it active and opens it, and
 * the journal screen goes on to the trip entry. */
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
}
