package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The trip entry's header: a motion layout that collapses as the list under it scrolls. */
public class SwipeRefreshMotionLayout extends MotionLayout {
    public SwipeRefreshMotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
