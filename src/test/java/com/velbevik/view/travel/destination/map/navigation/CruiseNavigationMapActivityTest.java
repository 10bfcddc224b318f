package com.velbevik.view.travel.destination.map.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.tripmasters.guides.R;

import fragments.RoutingCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CruiseNavigationMapActivityTest {

    public static class RoutingFragment extends Fragment implements RoutingCallback {
        boolean routing = true;

        @Override
        public boolean shouldShowRouting() {
            return routing;
        }
    }

    @Test
    public void theNotificationThatOpenedTheScreenIsCancelled() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(7, new Notification());
        Intent intent = new Intent(context, CruiseNavigationMapActivity.class).putExtra("NOTIFICATION_ID", 7);

        Robolectric.buildActivity(CruiseNavigationMapActivity.class, intent).setup();

        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void backClosesTheScreenOnlyOnceNoRouteIsShown() {
        CruiseNavigationMapActivity activity = Robolectric.buildActivity(CruiseNavigationMapActivity.class).setup().get();
        RoutingFragment map = new RoutingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.map_ex_routing_fragment, map).commitNow();

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());

        map.routing = false;
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRoutingMapTakesTheScreensExtrasOnceAndBackThenCloses() {
        Context context = RuntimeEnvironment.getApplication();
        data.AppSettings.getInstance(context).execSql("CREATE TABLE ZPOI (Z_PK INTEGER, ZNAME TEXT, ZFAVORITE INTEGER, ZISACTIVE INTEGER)", new Object[0]);
        Intent intent = new Intent(context, CruiseNavigationMapActivity.class)
                .putExtra("KGE", "41.9;12.5").putExtra("KGS", "Harbour").putExtra("KRC", 3);
        CruiseNavigationMapActivity activity = Robolectric.buildActivity(CruiseNavigationMapActivity.class, intent).setup().get();
        CruiseNavigationMapFragment map = (CruiseNavigationMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_ex_routing_fragment);

        map.showRoutingFragment(); // again: the screen showed it
        Fragment routing = map.getChildFragmentManager().findFragmentByTag("CURRENT_FRAGMENT_MAP");
        assertTrue(routing instanceof routing.RoutingMapFragment);
        assertEquals(1, map.getChildFragmentManager().getFragments().size());
        assertEquals("41.9;12.5", routing.requireArguments().getString("KGE"));
        assertEquals("Harbour", routing.requireArguments().getString("KGS"));
        assertEquals(3, routing.requireArguments().getInt("KRC"));

        assertFalse(map.shouldShowRouting());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
