package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import receivers.LocationReceiver;

@RunWith(RobolectricTestRunner.class)
public class LocationRequesterRequestTest {

    public static class Screen extends Fragment implements LocationReceiver {
        final List<Object[]> fixes = new ArrayList<>();

        @Override
        public void onLocationReceived(int requestCode, Location location) {
            fixes.add(new Object[]{requestCode, location});
        }
    }

    private static Screen attach() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Screen screen = new Screen();
        activity.getSupportFragmentManager().beginTransaction().add(screen, "s").commitNow();
        return screen;
    }

    @Test
    public void lastKnownFixAnswersTheRequestUnderItsCode() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Screen screen = attach();

        LocationRequester.request(732, true, true, screen);

        assertEquals(1, screen.fixes.size());
        assertEquals(732, screen.fixes.get(0)[0]);
        assertEquals(48.85, ((Location) screen.fixes.get(0)[1]).getLatitude(), 1e-9);
    }

    @Test
    public void withoutLocationPermissionNothingIsAsked() {
        Screen screen = attach();
        LocationRequester.request(740, true, true, screen);
        assertTrue(screen.fixes.isEmpty());
    }
}
