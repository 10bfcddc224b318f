package app.dispatch2;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleScreen;

import app.maps.LocationLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A location fix reaches the map's location layer while its screen is started. */
@RunWith(RobolectricTestRunner.class)
public class LocationResultListenerTest {

    static final class Screen implements LifecycleScreen {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    @Test
    public void aFixIsShownOnlyWhileTheScreenIsStarted() {
        Screen screen = new Screen();
        LocationLayer layer = new LocationLayer();
        Location fix = new Location("fused");

        screen.lifecycle.setCurrentState(Lifecycle.State.CREATED);
        new LocationResultListener(true, true, layer, screen).onSuccess(fix);
        assertNull(layer.location);

        screen.lifecycle.setCurrentState(Lifecycle.State.STARTED);
        new LocationResultListener(true, true, layer, screen).onSuccess(fix);
        assertSame(fix, layer.location);
        assertTrue(layer.tracking && layer.fromCache);
    }
}
