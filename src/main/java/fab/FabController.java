package fab;

import android.content.Context;
import android.view.View;

import tripactions.RefreshListener;

/**
 * The trip screen's floating button: a tap on it opens or closes the shadow over the screen, a tap
 * on the shadow closes it; the refresh listener is what the menu's refresh asks.
 */
public final class FabController {
    public View shadow;
    public View button;
    public RefreshListener refreshListener;
    public boolean open;

    public FabController(View shadow, View button, Context context) {
        this.shadow = shadow;
        this.button = button;
        button.setOnClickListener(v -> setOpen(!open));
        shadow.setOnClickListener(v -> setOpen(false));
        setOpen(false);
    }

    public void setOpen(boolean open) {
        this.open = open;
        shadow.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    /** Drops the views' listeners, the views and the refresh listener. */
    public void release() {
        button.setOnClickListener(null);
        shadow.setOnClickListener(null);
        shadow = null;
        button = null;
        refreshListener = null;
    }
}
