package tripmenu;

import actions.ActivityAction;
import java.util.ArrayList;

/** What the trip menu asks of its screen: show a list of items of a type, or run an action. */
public interface TripMenuListener {
    void onItemsSelected(int type, ArrayList<?> items);

    void onAction(ActivityAction action);
}
