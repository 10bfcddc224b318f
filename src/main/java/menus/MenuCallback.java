package menus;

import android.view.MenuItem;

import app.dispatch.Token;

/** Hears a menu's item chosen and the menu closed. */
public interface MenuCallback {
    boolean onNavigationItemSelected(Token menu, MenuItem item);

    void onDismiss(Token menu);
}
