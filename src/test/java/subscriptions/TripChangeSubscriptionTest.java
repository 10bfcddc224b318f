package subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import binding.LiveDataBinder;
import data.AppSettings;
import model.TextQueries;
import result.CallbackResult;
import ui.ViewUtils;

/** A screen told of the trip data's changes until it lets go; the guide's texts by id. */
@RunWith(RobolectricTestRunner.class)
public class TripChangeSubscriptionTest {

    @Test
    public void aRegisteredScreenHearsEachTripChangeUntilItUnregisters() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment screen = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(screen, "screen").commitNow();
        List<Object> results = new ArrayList<>();

        Subscription subscription = ViewUtils.register(results::add, screen);
        LiveDataBinder.refresh(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof CallbackResult);

        ViewUtils.unregister(subscription);
        LiveDataBinder.refresh(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
    }

    @Test
    public void aTextReadsByIdAndAMissingOneIsEmptyOnlyWhenAsked() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppSettings db = AppSettings.getInstance(activity);
        db.execSql("CREATE TABLE ZTEXT (ZIDMTRIP INTEGER, ZTITLE TEXT, ZTEXT TEXT)", new Object[0]);
        db.execSql("INSERT INTO ZTEXT VALUES (6, 'About', '<p>Our agency</p>')", new Object[0]);

        assertEquals("<p>Our agency</p>", TextQueries.loadText(6, db, true));
        assertEquals("", TextQueries.loadText(7, db, true));
        assertNull(TextQueries.loadText(7, db, false));
    }
}
