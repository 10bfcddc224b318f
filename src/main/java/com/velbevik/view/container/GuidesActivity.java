package com.velbevik.view.container;

/** The guides screen's shared state: the step that it shows, 0 until it opens. */
public final class GuidesActivity {
    public static int state;

    private GuidesActivity() {
    }
}
