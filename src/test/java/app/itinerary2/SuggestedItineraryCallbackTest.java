package app.itinerary2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import com.velbevik.view.itinerary.suggested.SuggestedItineraryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SuggestedItineraryCallbackTest {

    @Test
    public void anOkResultMarksTheChangeAndClosesTheScreen() {
        SuggestedItineraryActivity activity = Robolectric.setupActivity(SuggestedItineraryActivity.class);
        new SuggestedItineraryCallback(activity).onActivityResult(new ActivityResult(Activity.RESULT_OK, null));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anyOtherResultLeavesTheScreenOpen() {
        SuggestedItineraryActivity activity = Robolectric.setupActivity(SuggestedItineraryActivity.class);
        new SuggestedItineraryCallback(activity).onActivityResult(new ActivityResult(Activity.RESULT_CANCELED, null));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEventReloadsTheScreen() {
        ActivityController<SuggestedItineraryActivity> controller =
                Robolectric.buildActivity(SuggestedItineraryActivity.class).setup();
        SuggestedItineraryActivity before = controller.get();
        new SuggestedItineraryCallback(before).onEvent();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(before.isDestroyed());
    }
}
