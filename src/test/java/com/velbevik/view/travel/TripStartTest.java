package com.velbevik.view.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.velbevik.view.BaseActivity;
import com.velbevik.view.BaseMainActivity;
import com.velbevik.view.travel.trip.activity.TripActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The start with a signed-in user: launcher, main screen, then the trip home. */
@RunWith(RobolectricTestRunner.class)
public class TripStartTest {

    public static void online(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** The network becomes validated, which WorkManager's network constraint waits for; its watchers are told. */
    public static void validated(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        for (ConnectivityManager.NetworkCallback watcher : shadowOf(connectivity).getNetworkCallbacks()) {
            watcher.onCapabilitiesChanged(connectivity.getActiveNetwork(), capabilities);
        }
    }

    public static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until done, up to ten seconds, running the main thread's work meanwhile. */
    public static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            settle(50);
        }
    }

    /** The next screen that the activity starts, waiting up to five seconds for work on other threads; null when none. */
    public static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            settle(50);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @org.junit.After
    public void setWorkManagerAside() throws ReflectiveOperationException {
        TripEntryActivityTest.forgetWorkManager();
    }

    @Test
    public void signedInUserReachesTheTripScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TripEntryActivityTest.holdWork(app, runnable -> { });
        online(app);
        app.getSharedPreferences(BaseActivity.SIGN_IN_PREFS, Context.MODE_PRIVATE).edit()
                .putString(BaseActivity.SIGN_IN_KEYS[0], "7").commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        Intent main = shadowOf(launcher).getNextStartedActivity();
        assertEquals(BaseMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        BaseMainActivity home = Robolectric.buildActivity(BaseMainActivity.class, main).setup().get();
        Intent trip = nextStarted(home);
        assertNotNull("the main screen opened nothing", trip);
        assertEquals(TripActivity.class.getName(), trip.getComponent().getClassName());
        TripActivity tripActivity = Robolectric.buildActivity(TripActivity.class, trip).setup().get();
        settle(300);
        assertNotNull(tripActivity.findViewById(com.tripmasters.guides.R.id.guideLoadSwipeRefreshLayout));
    }
}
