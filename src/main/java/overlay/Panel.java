package overlay;

import android.view.View;

/** A panel over a screen: its view (null before it is built), and what it does once hidden. */
public class Panel {
    public View view;
    public boolean hidden;

    public Panel(View view) {
        this.view = view;
    }

    public void onHidden() {
        hidden = true;
    }
}
