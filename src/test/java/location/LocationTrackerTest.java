package location;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import geo.GeoViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {

    @Test
    public void followsTheScreensSharedPositionUntilRemoved() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<Object> seen = new ArrayList<>();
        LocationTracker tracker = LocationTracker.register(seen::add, activity);
        GeoViewModel geo = ui.ViewUtils.getViewModel(GeoViewModel.class, activity);

        geo.setLocation(48.85, 2.35, false);
        tracker.remove();
        geo.setLocation(41.9, 12.5, false);

        assertEquals(1, seen.size());
        assertEquals(48.85, ((geo.LocationHint) seen.get(0)).latitude, 0);
    }
}
