package com.velbevik.view.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velbevik.view.BaseActivity;

import home.HomeFragment;

/** The guide's home screen (its tiles); the list screens go back to it when they have nothing to show. */
public class GuideActivity extends BaseActivity {

    @Override
    public void onCreateValidate(Bundle savedInstanceState) {
        super.onCreateValidate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new HomeFragment()).commit();
        }
    }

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
