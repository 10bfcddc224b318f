package views;

import android.view.View;

/** A button with a picture as its background. */
public class ButtonPanel {
    public final View view;

    public ButtonPanel(View view) {
        this.view = view;
    }
}
