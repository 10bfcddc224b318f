package com.velbevik.view;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import account.TaskHandler;
import app.travel.support.TravelSupport;
import data.AppSettings;
import dialogs.ConfirmDialogListener;
import org.json.JSONException;
import org.json.JSONObject;
import prefs.LocaleUtils;

/**
 * Base of the app's screens: a screen builds itself in onCreateValidate, and handles the back
 * press in backButton. It hears the buttons of its dialogs (by request code) and the location
 * requests that it runs; these do nothing here, each screen overrides the ones it uses.
 */
public abstract class BaseActivity extends AppCompatActivity implements ConfirmDialogListener, TaskHandler {

    /** The stored values of the signed-in user (user id, token, guides, sign-in answer). */
    public static final String[] SIGN_IN_KEYS = {"MAIN_SKOBBLER_V4_REGISTER_USER_IDGUIDE_MAP_BROWSER",
            "MAIN_SKOBBLER_V4_REGISTER_USER_IDGUIDE_MAP_BROWSER2", "MAIN_MAP_MTRIP_V8_MAP_VIEW_ACTIVITY",
            "MAIN_SKOBBLER_V4_REGISTER_USER_IDGUIDE_MAP_BROWSERoldtest"};

    /** The preferences file that holds the sign-in values. */
    public static final String SIGN_IN_PREFS = "guide_sign_in";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A form opened over the screen (on the fragments' back stack) closes first.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    backButton();
                }
            }
        });
        // Result launchers must be registered before the screen starts.
        setupActivityResult();
        onCreateValidate(savedInstanceState);
        // A screen opened by a scheduled notification's tap runs the notification's action.
        String action = savedInstanceState == null ? getIntent().getStringExtra("BCD_N_2") : null;
        if (action != null) {
            try {
                TravelSupport.handleAction(getIntent(), new JSONObject(LocaleUtils.getInstance(this).decrypt(action)), this);
            } catch (JSONException e) {
            }
        }
    }

    public void onCreateValidate(Bundle savedInstanceState) {
    }

    /** Registers the screen's activity-result launchers; none here. */
    public void setupActivityResult() {
    }

    /** The back press; by default it closes the screen. */
    public void backButton() {
        finish();
    }

    /** The app's database. */
    public AppSettings getDb() {
        return AppSettings.getInstance(this);
    }

    /** Finds a view of the screen and gives it the visibility (View.VISIBLE, GONE...); null if absent. */
    public View findViewById(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return view;
    }

    @Override
    public void onPositiveBtnClick(int requestCode, String message, Object payload) {
    }

    @Override
    public void onNegativeBtnClick(int requestCode, String message, Object payload) {
    }

    @Override
    public void onNeutralBtnClick(int requestCode, String message, Object payload) {
    }

    /** A dialog of this screen, opened under this request code, was dismissed. */
    public void onDialogDismiss(int requestCode) {
    }

    /** A location asked under this request code arrived. */
    public void onLocationReceived(int requestCode, Location location) {
    }

    /** The screen starts waiting for the location asked under this request code. */
    public void onLocationWaitingStart(int requestCode) {
    }

    /** The wait for the location asked under this request code ended. */
    public void onLocationWaitingEnd(int requestCode) {
    }

    /**
     * Signs the user out: the stored sign-in values are cleared, the user's data goes in the
     * background (app.task.BackgroundTask kind 19: preferences and trip rows, so that the next user
     * sees none of it), and the app starts again at its launcher, which shows the sign-in screen;
     * the screens opened so far are closed.
     */
    public void logout() {
        android.content.SharedPreferences.Editor editor = getSharedPreferences(SIGN_IN_PREFS, MODE_PRIVATE).edit();
        for (String key : SIGN_IN_KEYS) {
            editor.remove(key);
        }
        editor.apply();
        executors.BackgroundExecutor.post(new app.task.BackgroundTask(this, getApplicationContext(), 19));
        Intent start = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (start != null) {
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(start);
        }
        finishAffinity();
    }
}
