package com.velbevik.view.guide;

import android.app.Activity;
import android.content.Intent;

import com.velbevik.view.BaseActivity;

/** The guide's home screen (its tiles); the list screens go back to it when they have nothing to show. */
public class GuideActivity extends BaseActivity {

    /** Opens the guide's home, over the screens opened from it, and closes the screen that asks. */
    public static void open(Activity from) {
        if (from == null || from.isFinishing()) {
            return;
        }
        Intent intent = new Intent(from, GuideActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        from.startActivity(intent);
        from.finish();
    }

    /** Opens the guide's home over the screen that asks, which stays. */
    public static void start(Activity from) {
        navigation.Navigator.open(from, GuideActivity.class, false);
    }
}
