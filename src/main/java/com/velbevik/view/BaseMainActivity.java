package com.velbevik.view;

import android.os.Bundle;

import app.guide.task.GuideTask;

import tasks.BackgroundExecutor;

/**
 * The main screen of a signed-in user: it checks the connection in the background, then opens the
 * trip screen, or first shows the offline alert (GuideTask kind 4).
 */
public class BaseMainActivity extends BaseActivity {

    @Override
    public void onCreateValidate(Bundle savedInstanceState) {
        super.onCreateValidate(savedInstanceState);
        BackgroundExecutor.execute(new GuideTask(this, 4));
    }
}
