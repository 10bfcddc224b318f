package geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeoViewModelTest {

    @Test
    public void aSetLocationIsKeptForTheViewsThatFollowIt() {
        GeoViewModel model = new GeoViewModel();
        model.setLocation(48.85, 2.35, false);

        LocationHint hint = model.location.getValue();
        assertEquals(48.85, hint.latitude, 0);
        assertEquals(2.35, hint.longitude, 0);
        assertTrue(hint.isValid());
    }

    @Test
    public void aPositionNeverSetOrOutOfRangeIsNotValid() {
        assertFalse(new LocationHint(0, 0).isValid());
        assertFalse(new LocationHint(91, 2).isValid());
        assertFalse(new LocationHint(48, -181).isValid());
        assertTrue(new LocationHint(0, 2.35).isValid());
    }
}
