package common;

import app.dispatch.ActionClickListener;
import app.dispatch.ScheduleAction;
import app.dispatch.Token;

/**
 * The delayed step of a hovered menu item: the entry that follows is closed, then the item's
 * action runs in its menu. kind names the step (3: hover).
 */
public final class ScheduleRunnable implements Runnable {
    public final Object owner;
    public final ActionClickListener next;
    public final ScheduleAction action;
    public final Token menu;
    public final int kind;

    public ScheduleRunnable(Object owner, ActionClickListener next, ScheduleAction action, Token menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.action = action;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (next != null) {
            next.close();
        }
        if (action != null) {
            action.perform(menu);
        }
    }
}
