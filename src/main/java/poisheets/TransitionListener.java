package poisheets;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * The pager of places hears its pages' sheets through this: each page tells how far its sheet is
 * open (its MotionLayout's transition, the page's position under the tag view_position_key), and
 * asks the pager to share the place shown, giving the sheet's height.
 */
public interface TransitionListener {
    void shareCurrentItem(int height);

    void onTransitionStarted(MotionLayout motionLayout);

    void onTransitionChange(int state, MotionLayout motionLayout);

    void onTransitionProgress(MotionLayout motionLayout, float progress);

    void onTransitionCompleted(MotionLayout motionLayout);
}
