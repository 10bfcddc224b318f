package com.velbevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import app.common.SettingsStore;
import app.guide.task.GuideLoginMtripFragment;
import app.guide.task.TaggedDelegate;
import app.support.MultiTypeDelegate;
import app.trip.util.AppUtils;

import com.tripmasters.guides.R;

import io.branch.referral.Branch;

import launch.SplashHolder;

/**
 * The launcher: it shows the splash, starts the link session of the app's start (its link data
 * goes to the link handler), then opens the main screen for a signed-in user, or the sign-in form.
 */
public class GuideContainerSplashScreenActivity extends BaseActivity {

    public MultiTypeDelegate splash;

    @Override
    public void onCreateValidate(Bundle savedInstanceState) {
        super.onCreateValidate(savedInstanceState);
        installDatabase();
        splash = new MultiTypeDelegate(this);
        setContentView(R.layout.guide_container_splash_screen_activity);
        Branch.getInstance(this).initSession(new TaggedDelegate(new SplashHolder(this), 0),
                getIntent() == null ? null : getIntent().getData());
        if (isSignedIn()) {
            startActivity(new Intent(this, BaseMainActivity.class));
            finish();
        } else if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.splashContainer, new GuideLoginMtripFragment()).commit();
        }
    }

    /** A user is signed in while the stored user id is there. */
    public boolean isSignedIn() {
        String userId = getSharedPreferences(SIGN_IN_PREFS, MODE_PRIVATE).getString(SIGN_IN_KEYS[0], null);
        return userId != null && !userId.isEmpty();
    }

    /** The first start installs the app's database from its asset (state 105, "n_db_done"). */
    public void installDatabase() {
        File database = getDatabasePath("guide.sqlite");
        if (SettingsStore.get(this).hasState("n_db_done") && database.exists()) {
            return;
        }
        database.getParentFile().mkdirs();
        try {
            AppUtils.copyAndUnzipAsset(database.getParent(), database.getPath(), null, null, this);
        } catch (IOException e) {
            Log.e("Splash", "the database could not be installed", e);
        }
    }
}
