package r3;

import android.view.View;

/** A screen that a multi-step flow runs in: its content view, and the next step. */
public interface ScreenHost {

    View getContentView();

    /** Goes on with the flow, once the content view is in front. */
    void proceed();
}
