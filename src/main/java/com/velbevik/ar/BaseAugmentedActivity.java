package com.velbevik.ar;

import com.velbevik.view.BaseActivity;

/** Base of the augmented-reality screens: a screen of the app whose window the camera view fills. */
public abstract class BaseAugmentedActivity extends BaseActivity {
}
