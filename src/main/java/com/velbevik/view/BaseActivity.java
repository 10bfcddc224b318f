package com.velbevik.view;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: a screen builds itself in onCreateValidate, and handles the back
 * press in backButton.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backButton();
            }
        });
        onCreateValidate(savedInstanceState);
    }

    public void onCreateValidate(Bundle savedInstanceState) {
    }

    /** The back press; by default it closes the screen. */
    public void backButton() {
        finish();
    }
}
