package androidx.appcompat.widget;

import android.view.MenuItem;

import app.dispatch.ScheduleAction;
import app.dispatch.Token;

/** Hears the pointer over a menu's items: it leaves one or enters one. */
public interface MenuHoverListener {
    void onItemExit(Token menu, MenuItem item);

    void onItemEnter(Token menu, ScheduleAction item);
}
