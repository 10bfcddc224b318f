package touch;

import android.view.MotionEvent;
import android.view.View;

/** Kind 1: the banner over a pager keeps the touches on it, so they don't reach the pager below. */
public final class BannerTouchListener implements View.OnTouchListener {
    public final int kind;

    public BannerTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return kind == 1;
    }
}
