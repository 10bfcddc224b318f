package androidx.appcompat.widget;

import android.view.MenuItem;

import app.dispatch.ScheduleAction;
import app.dispatch.Token;

/** Hears the pointer over a menu's items: it leaves one (n) or enters one (a). */
public interface MenuHoverListener {
    void n(Token menu, MenuItem item);

    void a(Token menu, ScheduleAction item);
}
