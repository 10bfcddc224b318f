package app.menu;

import android.view.MenuItem;

/** Hears the panel menu of a toolbar: an item chosen, the panel opened. */
public interface MenuCallback {
    boolean onMenuItemSelected(PanelMenu menu, MenuItem item);

    void onPanelOpened(PanelMenu menu);
}
