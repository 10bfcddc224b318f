package com.velbevik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity {
    }

    @Test
    public void logoutClearsTheSignInAndStartsAgainAtTheLauncher() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        SharedPreferences prefs = screen.getSharedPreferences(BaseActivity.SIGN_IN_PREFS, 0);
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : BaseActivity.SIGN_IN_KEYS) {
            editor.putString(key, "value");
        }
        editor.putString("other", "kept").commit();

        screen.logout();

        for (String key : BaseActivity.SIGN_IN_KEYS) {
            assertFalse(key, prefs.contains(key));
        }
        assertEquals("kept", prefs.getString("other", null));
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("com.velbevik.view.GuideContainerSplashScreenActivity", next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
