package app.menu;

import java.util.ArrayList;

import actions.ActivityAction;

/**
 * The screen that shows a voyage's menu (AppUtils.populateVoyageMenu): a tapped entry's action runs
 * on it, and the entries that did not fit are listed by type. The trip menu's listener
 * (tripmenu.TripMenuListener) is such a host.
 */
public interface MenuHost {
    void onItemsSelected(int type, ArrayList<?> items);

    void onAction(ActivityAction action);
}
