package app.menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/** The menu of a toolbar's panel (appcompat's MenuBuilder). */
public class PanelMenu extends MenuBuilder {
    public PanelMenu(Context context) {
        super(context);
    }
}
